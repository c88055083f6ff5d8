/*
 * Packages a deferred callback for one of two kinds of owner, told apart by the constructor used.
 * The DeviceProfileWriter constructor sets variant 0, and run then passes code and value to method
 * a of the object in the writer's field b. The event-dispatcher constructor sets variant 1, and
 * run then reports a DRM session acquisition to the stored listener.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

public final class DrmEventRunnable implements Runnable {
   public final byte variant;
   public final byte code;
   public final Object value;
   public final Object owner;

   public DrmEventRunnable(DrmSessionEventListener.EventDispatcher owner, DrmSessionEventListener value, int code) {
      this.variant = (byte)1;
      this.owner = owner;
      this.value = value;
      // The int code is narrowed to a byte, so only values from -128 to 127 survive unchanged; for
      // example, 300 is stored as 44.
      this.code = (byte)code;
   }

   public final void run() {
      byte variant = this.variant;
      byte code = this.code;
      Object value = this.value;
      Object owner = this.owner;
      switch(variant) {
      case 0:
         ((DeviceProfileWriter)owner).b.a(code, value);
         return;
      default:
         DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher)owner;
         DrmSessionEventListener listener = (DrmSessionEventListener)value;
         // getClass() dereferences the listener, so a null listener throws NullPointerException
         // before the callback.
         listener.getClass();
         // The window index and media period id are read from the dispatcher when run executes,
         // and the stored byte code is widened back to int as the third argument.
         listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, code);
      }
   }

   public DrmEventRunnable(DeviceProfileWriter owner, int code, Object value) {
      this.variant = (byte)0;
      this.owner = owner;
      this.code = (byte)code;
      this.value = value;
   }
}
