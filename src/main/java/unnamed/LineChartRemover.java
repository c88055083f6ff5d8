/*
 * Removes one indexed child of a line chart: kind 0 removes the series at the given Integer index,
 * and any other kind removes the axis id there.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;

public final class LineChartRemover implements Consumer {
    public final byte kind;
    public final CTLineChartImpl target;

    public LineChartRemover(CTLineChartImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        if (this.kind != 0) {
            this.target.removeAxId(((Integer) obj).intValue());
        } else {
            this.target.removeSer(((Integer) obj).intValue());
        }
    }
}
