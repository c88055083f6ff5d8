/*
 * A ListenerSet event tagged with a byte type, which ListenerSet can call both per listener and
 * when an iteration finishes. Both callbacks cast the listener object to AnalyticsListener and
 * then return, whatever the type is.
 */
package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsListenerEvent implements ListenerSet.Event, ListenerSet.IterationFinishedEvent {
   /**
    * Chooses the switch case in invoke; the values 0 to 28 have their own labels, and any other
    * value lands on the shared default.
    */
   public final byte type;

   public AnalyticsListenerEvent(byte type) {
      this.type = type;
   }

   @Override
   public void d(Object o, FlagSet flags) {
      // The cast is the only effect here, so an argument that is not an AnalyticsListener throws
      // ClassCastException.
      AnalyticsListener listener = (AnalyticsListener)o;
   }

   // Every event type leaves the listener untouched.
   @Override
   public void invoke(Object o) {
      byte type = this.type;
      AnalyticsListener listener = (AnalyticsListener)o;
      switch(type) {
         case 0:
            return;
         case 1:
            return;
         case 2:
            return;
         case 3:
            return;
         case 4:
            return;
         case 5:
            return;
         case 6:
            return;
         case 7:
            return;
         case 8:
            return;
         case 9:
            return;
         case 10:
            return;
         case 11:
            return;
         case 12:
            return;
         case 13:
            return;
         case 14:
            return;
         case 15:
            return;
         case 16:
         // Type 16 shares this branch with every unlisted value, and type 28 falls off the end of
         // the switch.
         default:
            return;
         case 17:
            return;
         case 18:
            return;
         case 19:
            return;
         case 20:
            return;
         case 21:
            return;
         case 22:
            return;
         case 23:
            return;
         case 24:
            return;
         case 25:
            return;
         case 26:
            return;
         case 27:
            return;
         case 28:
      }
   }
}
