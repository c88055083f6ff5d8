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
    public static VolumeConfig instance;

    public final WeakReference<Context> context;
    /** Music volume as a share of its maximum. */
    public float musicVolume;
    /** Whether the receiver is registered. */
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public AudioManager audioManager;
    /** Maximum music volume. */
    public int maxVolume;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (audioManager != null) {
                musicVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
            }
        }
    };
    public final IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");

    public VolumeConfig(WeakReference<Context> context) {
        this.context = context;
        Context c = context.get();
        audioManager = c == null ? null : (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = Math.max(1, audioManager == null ? 1 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }
}
