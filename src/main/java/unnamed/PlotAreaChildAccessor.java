/*
 * Exposes one indexed child operation on a chart plot area bean as a Function from Integer to the
 * child element. The kind byte, fixed at construction, chooses the chart or axis list and whether
 * to get or insert.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

public final class PlotAreaChildAccessor implements Function {
    public final byte kind;
    public final CTPlotAreaImpl target;

    public PlotAreaChildAccessor(CTPlotAreaImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        CTPlotAreaImpl target = this.target;
        int index = (Integer) obj;
        // Bar and doughnut charts have only insert kinds, 0 and 1. Pie, 3D area, area and series
        // axis each have a get kind followed by an insert kind. Any value from 9 upward, or any
        // negative value, inserts a series axis.
        switch (kind) {
            case 0:
                return target.insertNewBarChart(index);
            case 1:
                return target.insertNewDoughnutChart(index);
            case 2:
                return target.getPieChartArray(index);
            case 3:
                return target.insertNewPieChart(index);
            case 4:
                return target.getArea3DChartArray(index);
            case 5:
                return target.insertNewArea3DChart(index);
            case 6:
                return target.getAreaChartArray(index);
            case 7:
                return target.insertNewAreaChart(index);
            case 8:
                return target.getSerAxArray(index);
            default:
                return target.insertNewSerAx(index);
        }
    }
}
