/*
 * Supplies one value from an Escher drawing record, chosen by id: 0 passes the record to the
 * static helper a, 1 returns the shape count, 2 the last MSOSPID, and any other id the drawing
 * group id.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherDgRecord;

public final class EscherDgSupplier implements Supplier {
   public final byte id;
   public final EscherDgRecord record;

   public EscherDgSupplier(EscherDgRecord record, byte id) {
      this.id = id;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch (this.id) {
         case 0:
            return EscherDgRecord.a(this.record);
         case 1:
            return this.record.getNumShapes();
         case 2:
            return this.record.getLastMSOSPID();
         default:
            return this.record.getDrawingGroupId();
      }
   }
}
