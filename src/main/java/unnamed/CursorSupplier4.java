/*
 * A Supplier that calls one of five static Cursor methods with the stored cursor and XmlOptions
 * and returns its result. Types 0 to 3 each pick a named method, and every other value picks x2.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier4 implements Supplier {
   public final byte type;
   public final Cursor cursor;
   public final XmlOptions options;

   public CursorSupplier4(Cursor cursor, XmlOptions options, byte type) {
      this.type = type;
      this.cursor = cursor;
      this.options = options;
   }

   /**
    * The argument is ignored, so repeated get calls re-run the chosen Cursor call each time and
    * share no cached result.
    */
   @Override
   public final Object get() {
      byte type = this.type;
      XmlOptions options = this.options;
      Cursor cursor = this.cursor;
      switch (type) {
         case 0:
            return Cursor.F1(cursor, options);
         case 1:
            return Cursor.P1(cursor, options);
         case 2:
            return Cursor.S1(cursor, options);
         case 3:
            return Cursor.l2(cursor, options);
         default:
            return Cursor.x2(cursor, options);
      }
   }
}
