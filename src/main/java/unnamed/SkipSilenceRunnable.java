/*
 * Carries a skip-silence change to an audio renderer listener as a Runnable. run() takes the
 * listener from the dispatcher's field b and calls onSkipSilenceEnabledChanged with the flag
 * captured at construction.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class SkipSilenceRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;
    public final boolean enabled;

    public SkipSilenceRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, boolean enabled) {
        this.eventDispatcher = eventDispatcher;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // The listener is read when run() executes, not when the runnable is built.
        AudioRendererEventListener audioRendererEventListener = this.eventDispatcher.b;
        int utilValue = Util.a;
        audioRendererEventListener.onSkipSilenceEnabledChanged(this.enabled);
    }
}
