/*
 * Holds a video event dispatcher, a frame count and a time value so that a listener call can run
 * later as a Runnable. The two constructors differ only in parameter order, and that order sets
 * the kind: count then time gives kind 0, and time then count gives kind 1.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DroppedFramesNotifier implements Runnable {
   public final byte kind;
   public final VideoRendererEventListener.EventDispatcher dispatcher;
   public final int frameCount;
   public final long time;

   public DroppedFramesNotifier(VideoRendererEventListener.EventDispatcher dispatcher, int frameCount, long time) {
      this.kind = 0;
      this.dispatcher = dispatcher;
      this.frameCount = frameCount;
      this.time = time;
   }

   public DroppedFramesNotifier(VideoRendererEventListener.EventDispatcher dispatcher, long time, int frameCount) {
      this.kind = 1;
      this.dispatcher = dispatcher;
      this.time = time;
      this.frameCount = frameCount;
   }

   @Override
   public final void run() {
      // Kind 0 reports the values through onDroppedFrames, while kind 1 passes the same two
      // values, in the same order, to the listener's method i.
      switch (this.kind) {
         case 0:
            VideoRendererEventListener listener = this.dispatcher.listener;
            int sdkInt = Util.SDK_INT;
            listener.onDroppedFrames(this.frameCount, this.time);
            break;
         default:
            VideoRendererEventListener eventListener = this.dispatcher.listener;
            int apiLevel = Util.SDK_INT;
            eventListener.i(this.frameCount, this.time);
      }

   }
}
