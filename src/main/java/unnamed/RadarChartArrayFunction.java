/*
 * Maps an Integer index to an axis-id or series element of the wrapped CTRadarChartImpl, with kind
 * fixed at construction. Kind 0 reads an axId, 1 inserts a new axId at that index, 2 reads a
 * series, and any other kind inserts a new series there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;

public final class RadarChartArrayFunction implements Function {
    public final byte kind;
    public final CTRadarChartImpl radarChart;

    public RadarChartArrayFunction(CTRadarChartImpl cTRadarChartImpl, byte b) {
        this.kind = b;
        this.radarChart = cTRadarChartImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.radarChart.getAxIdArray(((Integer) obj).intValue());
            case 1:
                return this.radarChart.insertNewAxId(((Integer) obj).intValue());
            case 2:
                return this.radarChart.getSerArray(((Integer) obj).intValue());
            default:
                return this.radarChart.insertNewSer(((Integer) obj).intValue());
        }
    }
}
