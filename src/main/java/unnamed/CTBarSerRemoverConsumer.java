/*
 * Consumer that takes an Integer index and removes one element from a bar-series bean: a data
 * point for selector 0, a trendline for any other selector. A null index fails on unboxing before
 * anything is removed.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class CTBarSerRemoverConsumer implements Consumer {
   public final byte selector;
   public final CTBarSerImpl impl;

   public CTBarSerRemoverConsumer(CTBarSerImpl impl, byte selector) {
      this.selector = selector;
      this.impl = impl;
   }

   @Override
   public final void accept(Object index) {
      byte selector = this.selector;
      CTBarSerImpl impl = this.impl;
      int position = (Integer)index;
      switch (selector) {
         case 0:
            impl.removeDPt(position);
            break;
         default:
            impl.removeTrendline(position);
      }

   }
}
