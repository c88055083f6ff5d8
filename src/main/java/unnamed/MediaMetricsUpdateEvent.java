/*
 * Listener event that adds one reported count and duration to per-key running totals in a
 * MediaMetricsListener's maps g and h.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

public final class MediaMetricsUpdateEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int count;
    public final long elapsedMs;

    public MediaMetricsUpdateEvent(AnalyticsListener.EventTime eventTime, int n, long l, long l2) {
        this.eventTime = eventTime;
        this.count = n;
        this.elapsedMs = l;
    }

    @Override
    public final void invoke(Object object) {
        // Every listener this event reaches must be a MediaMetricsListener, or the cast throws.
        MediaMetricsListener listener = (MediaMetricsListener) (AnalyticsListener) object;
        HashMap hashMap = listener.g;
        HashMap hashMap2 = listener.h;
        MediaSource.MediaPeriodId periodId = this.eventTime.d;
        if (periodId == null) {
            return;
        }
        // Totals are keyed by the String that listener.b.c returns, and an event with no
        // MediaPeriodId adds nothing.
        String sessionId = listener.b.c(this.eventTime.b, periodId);
        Long l = (Long) hashMap2.get(sessionId);
        Long l2 = (Long) hashMap.get(sessionId);
        // A key seen for the first time starts from 0. An existing h total of 120 with elapsedMs
        // 30 stores 150, while g gains count.
        long l3 = l == null ? 0L : l.longValue();
        hashMap2.put(sessionId, l3 + this.elapsedMs);
        long l4 = l2 == null ? 0L : l2.longValue();
        hashMap.put(sessionId, l4 + (long) this.count);
    }
}
