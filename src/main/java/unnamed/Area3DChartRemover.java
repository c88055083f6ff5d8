/*
 * Removes one element from a 3D area chart by index, as a Consumer: kind 0 removes an axis id and
 * any other kind removes a series.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;

public final class Area3DChartRemover implements Consumer {
    public final CTArea3DChartImpl chart;
    public final byte     kind;

    public Area3DChartRemover(CTArea3DChartImpl chart, byte type) {
        this.kind = type;
        this.chart = chart;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                // value must be an Integer; a null value fails unboxing with NullPointerException.
                this.chart.removeSer(((Integer)value).intValue());
                break;
            }
            case 0: 
                this.chart.removeAxId(((Integer)value).intValue());
        }
    }
}
