/*
 * Adapts a radar chart to a BiConsumer of (index, value): kind 0 replaces the axis id at the index
 * with a CTUnsignedInt, and any other kind replaces the series at the index with a CTRadarSer.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTRadarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartSetter implements BiConsumer {
    // Selects whether an axis id or a series is written.
    public final byte kind;
    public final CTRadarChartImpl radarChart;

    public RadarChartSetter(CTRadarChartImpl radarChart, byte kind) {
        this.kind = kind;
        this.radarChart = radarChart;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object index, Object value) {
        int kind = this.kind;
        CTRadarChartImpl radarChart = this.radarChart;
        // Both arguments are cast without checks, so a non-Integer index, or a value of the wrong
        // element type for the kind, throws ClassCastException before anything is written.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                radarChart.setAxIdArray(intValue, (CTUnsignedInt) value);
                return;
            default:
                radarChart.setSerArray(intValue, (CTRadarSer) value);
                return;
        }
    }
}
