/*
 * A Function that reads or creates an indexed child of a CTBubbleChartImpl, given the Integer
 * index. Types 0 and 2 fetch an axis id or series at that index, type 1 inserts a new axis id
 * there, and any other type inserts a new series.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

public final class BubbleChartFunction implements Function {
   public final byte type;
   public final CTBubbleChartImpl bubbleChart;

   public BubbleChartFunction(CTBubbleChartImpl bubbleChart, byte type) {
      this.type = type;
      this.bubbleChart = bubbleChart;
   }

   @Override
   public final Object apply(Object o) {
      byte type = this.type;
      CTBubbleChartImpl bubbleChart = this.bubbleChart;
      Integer boxedIndex = (Integer)o;
      // A null argument fails here with NullPointerException.
      int index = boxedIndex;
      switch(type) {
         case 0:
            return bubbleChart.getAxIdArray(index);
         case 1:
            return bubbleChart.insertNewAxId(index);
         case 2:
            return bubbleChart.getSerArray(index);
         default:
            return bubbleChart.insertNewSer(index);
      }
   }
}
