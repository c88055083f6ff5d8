/*
 * Delivers a DRM session event to one listener when run, passing the dispatcher's a and b fields
 * to the listener callback chosen by id: ids 0 and 1 each select their own callback, and any other
 * id selects the third.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmSessionEventRunnable implements Runnable {
   public final byte id;
   public final DrmSessionEventListener.EventDispatcher dispatcher;
   public final DrmSessionEventListener listener;

   public DrmSessionEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, byte id) {
      this.id = id;
      this.dispatcher = dispatcher;
      this.listener = listener;
   }

   @Override
   public final void run() {
      switch (this.id) {
         case 0:
            this.listener.e(this.dispatcher.a, this.dispatcher.b);
            break;
         case 1:
            this.listener.j(this.dispatcher.a, this.dispatcher.b);
            break;
         default:
            this.listener.a(this.dispatcher.a, this.dispatcher.b);
      }

   }
}
