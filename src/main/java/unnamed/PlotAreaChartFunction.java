/*
 * Maps a boxed int index to a chart or axis element inside a chart plot area, either reading the
 * entry at that index or inserting a new one there. The kind byte fixed at construction picks both
 * the element family and whether to read or insert. Results come back as plain Object, so callers
 * must cast them to the type they expect.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

public final class PlotAreaChartFunction implements Function {
    public final byte kind;
    public final CTPlotAreaImpl target;

    public PlotAreaChartFunction(CTPlotAreaImpl cTPlotAreaImpl, byte b) {
        this.kind = b;
        this.target = cTPlotAreaImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTPlotAreaImpl cTPlotAreaImpl = this.target;
        // The index is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                // A family's read kind and insert kind are not always adjacent: bubble charts are
                // read by kind 0 but inserted by kind 9.
                return cTPlotAreaImpl.getBubbleChartArray(intValue);
            case 1:
                return cTPlotAreaImpl.getStockChartArray(intValue);
            case 2:
                // An insertNew call adds a new empty element at the index, so the entry that was
                // at that index moves up by one.
                return cTPlotAreaImpl.insertNewStockChart(intValue);
            case 3:
                return cTPlotAreaImpl.getBar3DChartArray(intValue);
            case 4:
                return cTPlotAreaImpl.insertNewBar3DChart(intValue);
            case 5:
                // Kinds 5 to 8 cover value and category axes, and kinds 18 and 19 cover date axes.
                // The other kinds address chart types.
                return cTPlotAreaImpl.getValAxArray(intValue);
            case 6:
                return cTPlotAreaImpl.insertNewValAx(intValue);
            case 7:
                return cTPlotAreaImpl.getCatAxArray(intValue);
            case 8:
                return cTPlotAreaImpl.insertNewCatAx(intValue);
            case 9:
                return cTPlotAreaImpl.insertNewBubbleChart(intValue);
            case 10:
                return cTPlotAreaImpl.getSurfaceChartArray(intValue);
            case 11:
                return cTPlotAreaImpl.insertNewSurfaceChart(intValue);
            case 12:
                return cTPlotAreaImpl.getRadarChartArray(intValue);
            case 13:
                return cTPlotAreaImpl.insertNewRadarChart(intValue);
            case 14:
                return cTPlotAreaImpl.getLineChartArray(intValue);
            case 15:
                return cTPlotAreaImpl.insertNewLineChart(intValue);
            case 16:
                return cTPlotAreaImpl.getPie3DChartArray(intValue);
            case 17:
                return cTPlotAreaImpl.insertNewPie3DChart(intValue);
            case 18:
                return cTPlotAreaImpl.getDateAxArray(intValue);
            case 19:
                return cTPlotAreaImpl.insertNewDateAx(intValue);
            case 20:
                return cTPlotAreaImpl.getLine3DChartArray(intValue);
            case 21:
                return cTPlotAreaImpl.insertNewLine3DChart(intValue);
            case 22:
                // Kind 22 reads doughnut charts and the default reads bar charts; neither family
                // has an insert kind here.
                return cTPlotAreaImpl.getDoughnutChartArray(intValue);
            case 23:
                return cTPlotAreaImpl.getSurface3DChartArray(intValue);
            case 24:
                return cTPlotAreaImpl.insertNewSurface3DChart(intValue);
            case 25:
                return cTPlotAreaImpl.getScatterChartArray(intValue);
            case 26:
                return cTPlotAreaImpl.insertNewScatterChart(intValue);
            case 27:
                return cTPlotAreaImpl.getOfPieChartArray(intValue);
            case 28:
                return cTPlotAreaImpl.insertNewOfPieChart(intValue);
            // Any kind above 28, or any negative byte, lands here and reads the bar chart at the
            // index.
            default:
                return cTPlotAreaImpl.getBarChartArray(intValue);
        }
    }
}
