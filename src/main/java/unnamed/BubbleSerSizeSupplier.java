/*
 * Exposes a CTBubbleSerImpl as a Supplier of one of its element counts, with the op code deciding
 * which array is measured.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;

public final class BubbleSerSizeSupplier implements Supplier {
  public final byte op;
  public final CTBubbleSerImpl chart;

  public BubbleSerSizeSupplier(CTBubbleSerImpl chart, byte op) {
    this.op = op;
    this.chart = chart;
  }

  @Override
  public final Object get() {
    // Op 0 counts error bars and op 1 trendlines; every other op counts data points.
    switch (op) {
      case 0: return this.chart.sizeOfErrBarsArray();
      case 1: return this.chart.sizeOfTrendlineArray();
      default: return this.chart.sizeOfDPtArray();
    }
  }
}
