/*
 * Exposes one of four values of a ChartEndObjectRecord as a Supplier. get calls static helper c,
 * b, a or d of that class for variant 0, 1, 2 or any other value. The record is consulted only
 * when get runs, not when the supplier is built.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartEndObjectRecord;

public final class ChartEndObjectSupplier implements Supplier {
   public final byte variant;
   public final ChartEndObjectRecord record;

   public ChartEndObjectSupplier(ChartEndObjectRecord record, byte variant) {
      this.variant = variant;
      this.record = record;
   }

   public final Object get() {
      switch(this.variant) {
      case 0:
         return ChartEndObjectRecord.c(this.record);
      case 1:
         return ChartEndObjectRecord.b(this.record);
      case 2:
         return ChartEndObjectRecord.a(this.record);
      default:
         return ChartEndObjectRecord.d(this.record);
      }
   }
}
