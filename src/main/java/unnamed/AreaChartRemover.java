package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;

public final class AreaChartRemover implements Consumer {
    public final byte switching_field;
    public final CTAreaChartImpl areaChart;

    public AreaChartRemover(CTAreaChartImpl cTAreaChartImpl, byte b) {
        this.switching_field = b;
        this.areaChart = cTAreaChartImpl;
    }

    /**
     * obj must be an Integer index. Value 0 removes the series at that index; any other value
     * removes an axis id entry.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                this.areaChart.removeSer(((Integer) obj).intValue());
                return;
            default:
                this.areaChart.removeAxId(((Integer) obj).intValue());
                return;
        }
    }
}
