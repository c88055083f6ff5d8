/*
 * Reads or inserts an axis-id or series child of a 3-D bar chart at the Integer position passed to
 * apply. The byte fixed at construction chooses the operation.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;

/**
 * Function for Bar3D chart axis and series operations.
 */
public final class Bar3DChartFunction implements Function {
    public final byte type;
    public final CTBar3DChartImpl chart;

    public Bar3DChartFunction(CTBar3DChartImpl chart, byte type) {
        this.type = type;
        this.chart = chart;
    }

    @Override
    public final Object apply(Object object) {
        // The position is unboxed before the switch, so a null argument throws
        // NullPointerException for every selector.
        int index = (Integer)object;
        switch (this.type) {
            case 0: {
                return this.chart.getAxIdArray(index);
            }
            case 1: {
                return this.chart.insertNewAxId(index);
            }
            case 2: {
                return this.chart.getSerArray(index);
            }
        }
        // Selectors 0 and 2 read existing entries and 1 inserts a new axis id. Any other value
        // inserts a new series at the position and returns the created child.
        return this.chart.insertNewSer(index);
    }
}
