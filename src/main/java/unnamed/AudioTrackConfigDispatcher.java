/*
 * Delivers an audio track configuration to the dispatcher's listener when run, calling one of two
 * listener methods picked by the mode byte. The dispatcher and config are captured at
 * construction, so each run delivers that same config object.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioTrackConfigDispatcher implements Runnable {
    public final byte mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioTrackConfigDispatcher(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, byte b) {
        this.mode = b;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls l, and every other mode calls m, each with the same stored config.
        switch (mode) {
            case 0:
                this.dispatcher.listener.l(this.config);
                return;
            default:
                this.dispatcher.listener.m(this.config);
                return;
        }
    }
}
