/*
 * Reads one short field from a chart axis-options record, chosen by the variant byte fixed at
 * construction. The value is returned through the Supplier interface, so the read is deferred
 * until get is called and reflects the record's state at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AxisOptionsRecord;

public final class AxisOptionsGetter implements Supplier {
   public final byte variant;
   public final AxisOptionsRecord record;

   public AxisOptionsGetter(AxisOptionsRecord record, byte variant) {
      this.variant = variant;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte variant = this.variant;
      AxisOptionsRecord record = this.record;
      short value;
      // Variants 0 through 7 map in order to minimum category, maximum category, major unit value,
      // major unit, minor unit value, minor unit, base unit and crossing point. Any other value,
      // for example 8 or -1, returns the options field.
      switch(variant) {
      case 0:
         value = record.getMinimumCategory();
         break;
      case 1:
         value = record.getMaximumCategory();
         break;
      case 2:
         value = record.getMajorUnitValue();
         break;
      case 3:
         value = record.getMajorUnit();
         break;
      case 4:
         value = record.getMinorUnitValue();
         break;
      case 5:
         value = record.getMinorUnit();
         break;
      case 6:
         value = record.getBaseUnit();
         break;
      case 7:
         value = record.getCrossingPoint();
         break;
      default:
         value = record.getOptions();
      }

      // The short is autoboxed to a Short, not widened to an Integer.
      return value;
   }
}
