/*
 * A Supplier over a CRNCountRecord that, for type 0, returns the boxed result of getNumberOfCRNs
 * and, for any non-zero type, returns CRNCountRecord.a applied to the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNCountRecord;

public final class CrnCountSupplier implements Supplier {
   public final byte type;
   public final CRNCountRecord record;

   public CrnCountSupplier(CRNCountRecord record, byte type) {
      this.type = type;
      this.record = record;
   }

   @Override
   public final Object get() {
      return this.type != 0 ? CRNCountRecord.a(this.record) : this.record.getNumberOfCRNs();
   }
}
