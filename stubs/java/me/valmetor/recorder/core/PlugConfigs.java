// Stand-in for the recorder library me.valmetor.recorder, written from its callers: whether a headset is plugged in.
package me.valmetor.recorder.core;

import android.content.Context;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class PlugConfigs {
    /** The process-wide instance. */
    public static PlugConfigs f;

    public final WeakReference<Context> b;
    public final AudioManager c;

    public PlugConfigs(WeakReference<Context> context) {
        b = context;
        Context c = context.get();
        this.c = c == null ? null : (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Releases the process-wide instance. */
    public void a() {
        if (f == this) {
            f = null;
        }
        b.clear();
    }
}
