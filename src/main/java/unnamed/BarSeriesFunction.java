/*
 * Adapts a bar chart series to an index-to-element function, with id picking the list and the
 * action: 0 reads a data point, 1 inserts a new data point, 2 reads a trendline and any other id
 * inserts a trendline at the given index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class BarSeriesFunction implements Function {
   public final byte id;
   public final CTBarSerImpl series;

   public BarSeriesFunction(CTBarSerImpl series, byte id) {
      this.id = id;
      this.series = series;
   }

   @Override
   public final Object apply(Object value) {
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.series.getDPtArray(i);
         case 1:
            return this.series.insertNewDPt(i);
         case 2:
            return this.series.getTrendlineArray(i);
         default:
            return this.series.insertNewTrendline(i);
      }
   }
}
