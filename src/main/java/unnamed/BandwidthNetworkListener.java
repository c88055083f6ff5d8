/*
 * Reacts to network-type changes by updating a DefaultBandwidthMeter while holding that meter's
 * own lock, so the update cannot interleave with other code synchronized on the same meter. The
 * listener keeps no state of its own; every write goes to the meter's fields and its
 * SlidingPercentile.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import com.google.common.collect.ImmutableList;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        DefaultBandwidthMeter defaultBandwidthMeter = this.bandwidthMeter;
        ImmutableList defaultEstimates = DefaultBandwidthMeter.n;
        synchronized (defaultBandwidthMeter) {
            // Acts only when m is 0 or flag d is set, and the new type differs from m, so a
            // repeated report of the same type changes nothing.
            if ((defaultBandwidthMeter.m == 0 || defaultBandwidthMeter.d) && defaultBandwidthMeter.m != networkType) {
                defaultBandwidthMeter.m = networkType;
                // Types 1, 0 and 8 are recorded in m but leave the rest of the meter untouched.
                if (!(networkType == 1 || networkType == 0 || networkType == 8)) {
                    defaultBandwidthMeter.k = defaultBandwidthMeter.b(networkType);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // The time since g is passed only when f is positive, else 0, and it is
                    // measured before the next line resets g to now.
                    defaultBandwidthMeter.c(defaultBandwidthMeter.f > 0 ? (int) (elapsedRealtime - defaultBandwidthMeter.g) : 0, defaultBandwidthMeter.h, defaultBandwidthMeter.k);
                    defaultBandwidthMeter.g = elapsedRealtime;
                    defaultBandwidthMeter.h = 0;
                    defaultBandwidthMeter.j = 0;
                    defaultBandwidthMeter.i = 0;
                    SlidingPercentile slidingPercentile = defaultBandwidthMeter.e;
                    slidingPercentile.a.clear();
                    slidingPercentile.c = -1;
                    slidingPercentile.d = 0;
                    slidingPercentile.e = 0;
                }
            }
        }
    }
}
