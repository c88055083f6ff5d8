/*
 * Receives timeline updates from a media source and forwards each one to a composite media
 * source's w method. The forwarded call carries the reporting source, the timeline and a fixed
 * child id. Keeping the id per instance lets one composite tell which of its children reported.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class TimelineForwarder implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    public final Object childId;

    public TimelineForwarder(CompositeMediaSource compositeMediaSource, Object obj) {
        this.compositeSource = compositeMediaSource;
        this.childId = obj;
    }

    @Override // androidx.media3.exoplayer.source.MediaSource.MediaSourceCaller
    public final void a(BaseMediaSource baseMediaSource, Timeline timeline) {
        this.compositeSource.w(this.childId, baseMediaSource, timeline);
    }
}
