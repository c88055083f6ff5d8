package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Captures the dispatcher, output reference and timestamp at construction, so whichever thread
 * runs this reports those values.
 */
public final class VideoEventPoster implements Runnable {
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final Object output;
    public final long timestamp;

    public VideoEventPoster(VideoRendererEventListener.EventDispatcher eventDispatcher, Object obj, long j) {
        this.dispatcher = eventDispatcher;
        this.output = obj;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoRendererEventListener listener = this.dispatcher.b;
        int unused = Util.a;
        // The listener takes the timestamp first and the output second, the reverse of the
        // constructor order.
        listener.f(this.timestamp, this.output);
    }
}
