/*
 * Wraps one chart start-object record and a fixed kind as a Supplier. Each get() passes the record
 * to one of six static helpers on the record class. Nothing is cached, so every call runs the
 * helper again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartStartObjectRecord;

public final class ChartRecordGetter implements Supplier {
   public final ChartStartObjectRecord record;
   public final byte kind;

   public ChartRecordGetter(ChartStartObjectRecord record, byte kind) {
      this.kind = kind;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      ChartStartObjectRecord record = this.record;
      Object value;
      // Kinds 0 to 4 pick their own helper, and any other value, negative ones included, falls
      // through to the default branch.
      switch(kind) {
      case 0:
         value = ChartStartObjectRecord.d(record);
         break;
      case 1:
         value = ChartStartObjectRecord.b(record);
         break;
      case 2:
         value = ChartStartObjectRecord.e(record);
         break;
      case 3:
         value = ChartStartObjectRecord.c(record);
         break;
      case 4:
         value = ChartStartObjectRecord.f(record);
         break;
      default:
         value = ChartStartObjectRecord.a(record);
      }

      return value;
   }
}
