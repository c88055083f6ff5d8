// Stand-in for the recorder library me.valmetor.recorder, written from its callers: the music volume, kept up to date while its receiver is registered.
package me.valmetor.recorder.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class VolumeConfig {
    /** The process-wide instance. */
    public static VolumeConfig i;

    public final WeakReference<Context> a;
    /** Music volume as a share of its maximum. */
    public float b;
    /** Whether the receiver is registered. */
    public final AtomicBoolean c = new AtomicBoolean(false);
    public AudioManager d;
    /** Maximum music volume. */
    public int e;
    public final BroadcastReceiver g = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (d != null) {
                b = (float) d.getStreamVolume(AudioManager.STREAM_MUSIC) / e;
            }
        }
    };
    public final IntentFilter h = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");

    public VolumeConfig(WeakReference<Context> context) {
        a = context;
        Context c = context.get();
        d = c == null ? null : (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        e = Math.max(1, d == null ? 1 : d.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }
}
