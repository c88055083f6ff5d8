package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;

/**
 * Wraps a CTBarChartImpl as a Function whose argument is an index, and the op code picks which
 * getter or insert call on the chart receives it.
 */
public final class BarChartFunction implements Function {
  public final byte op;
  public final CTBarChartImpl chart;

  public BarChartFunction(CTBarChartImpl chart, byte op) {
    this.op = op;
    this.chart = chart;
  }

  @Override
  public final Object apply(Object t) {
    // Ops 0 to 4 choose axis-id get, series get, series insert, axis-id insert and series-lines
    // get; any other op inserts series lines. A non-Integer argument fails the cast, and a null
    // one fails when it is unboxed.
    switch (op) {
      case 0: return this.chart.getAxIdArray((int) t);
      case 1: return this.chart.getSerArray((int) t);
      case 2: return this.chart.insertNewSer((int) t);
      case 3: return this.chart.insertNewAxId((int) t);
      case 4: return this.chart.getSerLinesArray((int) t);
      default: return this.chart.insertNewSerLines((int) t);
    }
  }
}
