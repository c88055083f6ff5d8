/*
 * Consumer that removes the child at a given Integer index from a CTSurface3DChartImpl. Selector 0
 * removes an axId entry and any other selector removes a ser entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

// xmlbeans: CTSurface3DChartImpl
public final class SurfaceChartRemover implements Consumer {
  public final byte selector;
  public final CTSurface3DChartImpl target;

  public SurfaceChartRemover(CTSurface3DChartImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object obj) {
    // The mapping is the reverse of the scatter-chart remover, so the same selector removes
    // different children in the two classes. A null index throws NullPointerException before any
    // removal.
    switch (this.selector) {
      case 0:
        this.target.removeAxId(((Integer)obj).intValue());
        break;
      default:
        this.target.removeSer(((Integer)obj).intValue());
        break;
    }
  }
}
