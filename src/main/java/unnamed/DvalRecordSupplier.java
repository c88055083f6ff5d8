/*
 * Exposes one field of a DVAL record as a Supplier value, chosen by id: options, horizontal
 * position, vertical position, object id, or getDVRecNo for any other id.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DVALRecord;

public final class DvalRecordSupplier implements Supplier {
   public final byte id;
   public final DVALRecord record;

   public DvalRecordSupplier(DVALRecord record, byte id) {
      this.id = id;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch (this.id) {
         case 0:
            return this.record.getOptions();
         case 1:
            return this.record.getHorizontalPos();
         case 2:
            return this.record.getVerticalPos();
         case 3:
            return this.record.getObjectID();
         default:
            return this.record.getDVRecNo();
      }
   }
}
