/*
 * Supplier that yields a value from a chart category-label record by calling one of six static
 * CatLabRecord helpers with the captured record. Selectors 0 to 4 each pick one helper and every
 * other value uses the sixth; nothing is cached, so each get runs its helper again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.CatLabRecord;

public final class CatLabRecordSupplier implements Supplier {
   public final byte selector;
   public final CatLabRecord record;

   public CatLabRecordSupplier(CatLabRecord record, byte selector) {
      this.selector = selector;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte selector = this.selector;
      CatLabRecord record = this.record;
      switch (selector) {
         case 0:
            return CatLabRecord.a(record);
         case 1:
            return CatLabRecord.e(record);
         case 2:
            return CatLabRecord.f(record);
         case 3:
            return CatLabRecord.d(record);
         case 4:
            return CatLabRecord.c(record);
         default:
            return CatLabRecord.b(record);
      }
   }
}
