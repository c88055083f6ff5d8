/*
 * Defers a static Cursor call that takes two cursors until get is invoked. The variant picks M1,
 * t1, L1 or h1 for 0 to 3, and o2 for any other value. Whichever method is chosen receives both
 * stored cursors in a fixed order.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorPairSupplier implements Supplier {
   public final byte variant;
   public final Cursor first;

   public final Cursor second;

   public CursorPairSupplier(Cursor first, Cursor second, byte variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   public final Object get() {
      Cursor other;
      Cursor cursor;
      switch(this.variant) {
      case 0:
         // In every branch first is passed as the leading argument and second after it, so
         // swapping the constructor arguments changes which cursor plays which role.
         other = this.second;
         cursor = this.first;
         return Cursor.M1(cursor, other);
      case 1:
         other = this.second;
         cursor = this.first;
         return Cursor.t1(cursor, other);
      case 2:
         other = this.second;
         cursor = this.first;
         return Cursor.L1(cursor, other);
      case 3:
         other = this.second;
         cursor = this.first;
         return Cursor.h1(cursor, other);
      default:
         other = this.second;
         cursor = this.first;
         return Cursor.o2(cursor, other);
      }
   }
}
