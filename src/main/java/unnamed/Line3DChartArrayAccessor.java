/*
 * Turns an Integer index into an axId or ser element of a 3D line chart XML bean: mode 0 reads an
 * axId, 1 inserts a new axId at that index, 2 reads a ser, and any other byte inserts a new ser.
 * Each insert returns the created element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;

public final class Line3DChartArrayAccessor implements Function {
    public final byte mode;
    public final CTLine3DChartImpl chart;

    public Line3DChartArrayAccessor(CTLine3DChartImpl chart, byte mode) {
        this.mode = mode;
        this.chart = chart;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CTLine3DChartImpl chart = this.chart;
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return chart.getAxIdArray(intValue);
            case 1:
                return chart.insertNewAxId(intValue);
            case 2:
                return chart.getSerArray(intValue);
            default:
                return chart.insertNewSer(intValue);
        }
    }
}
