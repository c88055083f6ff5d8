/*
 * Exposes one value of a ChartFormatRecord through Supplier.get, and the byte given at
 * construction picks which. Kinds 0 to 3 read position and size and kind 5 reads the vary-display
 * setting. Kind 4 and the default pass the record to static ChartFormatRecord helpers. Primitive
 * results are boxed on return.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ChartFormatRecord;

public final class ChartFormatSupplier implements Supplier {
    public final byte kind;
    public final ChartFormatRecord target;

    public ChartFormatSupplier(ChartFormatRecord chartFormatRecord, byte b) {
        this.kind = b;
        this.target = chartFormatRecord;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.target.getXPosition();
            case 1:
                return this.target.getYPosition();
            case 2:
                return this.target.getWidth();
            case 3:
                return this.target.getHeight();
            case 4:
                return ChartFormatRecord.b(this.target);
            case 5:
                return this.target.getVaryDisplayPattern();
            default:
                return ChartFormatRecord.a(this.target);
        }
    }
}
