/*
 * Supplies a live count from a 3D area chart element each time get() is called: id 0 counts its
 * axis ids and any other id counts its series, so the number reflects the chart at call time.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartCountSupplier implements Supplier {
   public final byte id;
   public final CTArea3DChartImpl chart;

   public Area3DChartCountSupplier(CTArea3DChartImpl chart, byte id) {
      this.id = id;
      this.chart = chart;
   }

   @Override
   public final Object get() {
      int size;
      switch (this.id) {
         case 0:
            size = this.chart.sizeOfAxIdArray();
            return Integer.valueOf(size);
         default:
            size = this.chart.sizeOfSerArray();
            return Integer.valueOf(size);
      }
   }
}
