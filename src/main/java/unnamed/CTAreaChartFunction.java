/*
 * Exposes indexed access on an area-chart XML bean as a Function taking an Integer. Selectors 0
 * and 1 get or insert a series at that index, 2 gets an axis id, and any other value inserts a new
 * axis id; a null index fails on unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class CTAreaChartFunction implements Function {
   public final byte selector;
   public final CTAreaChartImpl impl;

   public CTAreaChartFunction(CTAreaChartImpl impl, byte selector) {
      this.selector = selector;
      this.impl = impl;
   }

   @Override
   public final Object apply(Object index) {
      byte selector = this.selector;
      CTAreaChartImpl impl = this.impl;
      int position = (Integer)index;
      switch (selector) {
         case 0:
            return impl.getSerArray(position);
         case 1:
            return impl.insertNewSer(position);
         case 2:
            return impl.getAxIdArray(position);
         default:
            return impl.insertNewAxId(position);
      }
   }
}
