/*
 * Supplies, as a boxed Integer, the current entry count of one repeated child list of a
 * scatter-chart series. Kind 0 counts data points, kind 1 counts error bars, and any other value
 * counts trendlines. The count is read fresh on every call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

public final class CountSupplier implements Supplier {
    public final byte kind;
    public final CTScatterSerImpl series;

    public CountSupplier(CTScatterSerImpl cTScatterSerImpl, byte kind) {
        this.kind = kind;
        this.series = cTScatterSerImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int size;
        switch (this.kind) {
            case 0:
                size = this.series.sizeOfDPtArray();
                break;
            case 1:
                size = this.series.sizeOfErrBarsArray();
                break;
            default:
                size = this.series.sizeOfTrendlineArray();
                break;
        }
        return Integer.valueOf(size);
    }
}
