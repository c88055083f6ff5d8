/*
 * Consumer that removes the child at a given Integer index from a CTScatterChartImpl. Selector 0
 * removes a ser entry and any other selector removes an axId entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

// xmlbeans: CTScatterChartImpl
public final class ScatterChartRemover implements Consumer {
  public final byte selector;
  public final CTScatterChartImpl target;

  public ScatterChartRemover(CTScatterChartImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object obj) {
    // The index is unboxed before the call, so a null argument throws NullPointerException and
    // nothing is removed.
    switch (this.selector) {
      case 0:
        this.target.removeSer(((Integer)obj).intValue());
        break;
      default:
        this.target.removeAxId(((Integer)obj).intValue());
        break;
    }
  }
}
