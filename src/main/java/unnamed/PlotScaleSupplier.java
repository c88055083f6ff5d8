/*
 * Supplies one scale value read from a chart plot growth record: code 0 gives the horizontal scale
 * and any other code the vertical scale.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.PlotGrowthRecord;

public final class PlotScaleSupplier implements Supplier {
   public final PlotGrowthRecord record;
   // 0 supplies the horizontal scale, otherwise the vertical scale
   public final byte type;

   public PlotScaleSupplier(PlotGrowthRecord record, byte type) {
      this.type = type;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte type = this.type;
      PlotGrowthRecord record = this.record;
      int scale;
      switch(type) {
      case 0:
         scale = record.getHorizontalScale();
         break;
      default:
         scale = record.getVerticalScale();
      }

      // The int is boxed to Integer on return, and the getter is called again on each get, so
      // later changes to the record show through.
      return scale;
   }
}
