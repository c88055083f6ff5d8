/*
 * Runnable that passes a stored exception to the listener held by an audio event dispatcher, so
 * the report can be queued and delivered later; kind picks which of the listener's two callbacks
 * receives it.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorRunnable implements Runnable {
    public final byte kind;
    public final Exception error;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public AudioErrorRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, byte kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        // kind 0 passes the error to k; every other value passes it to n.
        switch (this.kind) {
            case 0:
                AudioRendererEventListener listener = this.dispatcher.b;
                int ignored = Util.a;
                listener.k(this.error);
                return;
            default:
                AudioRendererEventListener listener2 = this.dispatcher.b;
                int ignored2 = Util.a;
                listener2.n(this.error);
                return;
        }
    }
}
