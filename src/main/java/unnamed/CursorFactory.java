/*
 * Binds a store cursor and an index to a Supplier, so a later get() runs one of five static cursor
 * helpers with them. Both values are fixed at construction, so repeated get() calls pass the same
 * cursor and the same index. Any kind outside 0 to 3 uses the last helper.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorFactory implements Supplier {
   public final Cursor cursor;
   public final byte kind;
   public final int index;

   public CursorFactory(Cursor cursor, int index, byte kind) {
      this.kind = kind;
      this.cursor = cursor;
      this.index = index;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      int index = this.index;
      Cursor cursor = this.cursor;
      Object result;
      switch(kind) {
      case 0:
         result = Cursor.C1(index, cursor);
         break;
      case 1:
         result = Cursor.m2(index, cursor);
         break;
      case 2:
         result = Cursor.X1(index, cursor);
         break;
      case 3:
         result = Cursor.a2(index, cursor);
         break;
      default:
         result = Cursor.q1(index, cursor);
      }

      return result;
   }
}
