/*
 * Maps an Integer index to a series of one doughnut chart: kind 0 returns the existing series at
 * that index, any other kind inserts a new series there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;

public final class DoughnutSerFunction implements Function {
    public final byte kind;
    public final CTDoughnutChartImpl chart;

    public DoughnutSerFunction(CTDoughnutChartImpl obj, byte b) {
        this.kind = b;
        this.chart = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte kind = this.kind;
        CTDoughnutChartImpl chart = this.chart;
        // A null argument throws NullPointerException here when unboxed.
        int idx = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                return chart.getSerArray(idx);
            default:
                return chart.insertNewSer(idx);
        }
    }
}
