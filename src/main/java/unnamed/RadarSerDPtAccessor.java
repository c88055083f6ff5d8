/*
 * Turns an Integer position into a data-point element of a fixed chart radar series: selector 0
 * reads the existing entry there, and any other selector inserts a new one at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;

public final class RadarSerDPtAccessor implements Function {
   public final byte selector;
   public final CTRadarSerImpl target;

   public RadarSerDPtAccessor(CTRadarSerImpl target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      byte selector = this.selector;
      CTRadarSerImpl target = this.target;
      // Unboxing throws NullPointerException for null and ClassCastException for a non-Integer.
      int index = ((Integer)value).intValue();
      switch (selector) {
         case 0:
            return target.getDPtArray(index);
         default:
            return target.insertNewDPt(index);
      }
   }
}
