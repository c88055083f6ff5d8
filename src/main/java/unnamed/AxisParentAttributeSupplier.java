/*
 * Reads one attribute of a chart axis-parent record when get() is called. The selector fixed at
 * construction picks axis type (0), x (1), y (2) or width (3), and any other value falls through
 * to height. Each getter result is boxed into the Supplier's Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AxisParentRecord;

public final class AxisParentAttributeSupplier implements Supplier {
    public final byte selector;
    public final AxisParentRecord record;

    public AxisParentAttributeSupplier(AxisParentRecord axisParentRecord, byte selector) {
        this.selector = selector;
        this.record = axisParentRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return this.record.getAxisType();
            case 1:
                return this.record.getX();
            case 2:
                return this.record.getY();
            case 3:
                return this.record.getWidth();
            default:
                return this.record.getHeight();
        }
    }
}
