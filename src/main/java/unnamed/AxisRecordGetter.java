/*
 * Wraps one CategorySeriesAxisRecord as a Supplier whose get reads a single property, chosen by
 * the type code fixed at construction, and boxes it as Integer, Short or Boolean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.CategorySeriesAxisRecord;

public final class AxisRecordGetter implements Supplier {
   // selects which property is returned
   public final byte type;
   public final CategorySeriesAxisRecord record;

   public AxisRecordGetter(CategorySeriesAxisRecord record, byte type) {
      this.type = type;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte type = this.type;
      CategorySeriesAxisRecord record = this.record;
      switch(type) {
      case 0:
         return Integer.valueOf(record.getCrossingPoint());
      case 1:
         return Integer.valueOf(record.getLabelFrequency());
      case 2:
         return Integer.valueOf(record.getTickMarkFrequency());
      case 3:
         return Short.valueOf(record.getOptions());
      case 4:
         return Boolean.valueOf(record.isValueAxisCrossing());
      case 5:
         return Boolean.valueOf(record.isCrossesFarRight());
      // Any code outside 0 to 5, including a negative one, lands here and reads the reversed flag,
      // so an unexpected code never throws.
      default:
         return Boolean.valueOf(record.isReversed());
      }
   }
}
