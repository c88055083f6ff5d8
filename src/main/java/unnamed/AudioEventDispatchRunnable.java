/*
 * Holds the values of one underrun report so the report can be run later, for example from a
 * handler or executor, as a single onAudioUnderrun call with the buffer size, the buffer duration
 * in milliseconds and the milliseconds since the last feed.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventDispatchRunnable implements Runnable {
   public final AudioRendererEventListener.EventDispatcher dispatcher;
   public final int bufferSize;
   public final long bufferSizeMs;
   public final long elapsedSinceLastFeedMs;

   public AudioEventDispatchRunnable(AudioRendererEventListener.EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      this.dispatcher = dispatcher;
      this.bufferSize = bufferSize;
      this.bufferSizeMs = bufferSizeMs;
      this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
   }

   public final void run() {
      // Field b of the dispatcher is read only when run executes, not when the runnable is built.
      AudioRendererEventListener listener = this.dispatcher.b;
      int bufferSize = this.bufferSize;
      long bufferSizeMs = this.bufferSizeMs;
      long elapsedSinceLastFeedMs = this.elapsedSinceLastFeedMs;
      int sdkInt = Util.SDK_INT;
      listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
   }
}
