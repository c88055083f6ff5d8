// Stand-in for the recorder library me.valmetor.recorder, written from its callers: whether a headset is plugged in.
package me.valmetor.recorder.core;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class PlugConfigs {
    /** The process-wide instance. */
    public static PlugConfigs instance;

    public final WeakReference<Context> context;
    public final AudioManager audioManager;

    public PlugConfigs(WeakReference<Context> context) {
        this.context = context;
        Context c = context.get();
        audioManager = c == null ? null : (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Releases the process-wide instance. */
    public void release() {
        if (instance == this) {
            instance = null;
        }
        context.clear();
    }
}
