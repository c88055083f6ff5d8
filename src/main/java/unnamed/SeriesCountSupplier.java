/*
 * Exposes one array count of a line chart series as a Supplier picked by a kind byte. Kind 0
 * supplies the number of data-point entries, and any other kind supplies the number of trendlines;
 * each count is boxed to an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;

public final class SeriesCountSupplier
implements Supplier {
    // selects which array size get() returns
    public final byte kind;
    /**
     * Read again on every get(), so later changes to the series show in the counts.
     */
    public final CTLineSerImpl series;

    public SeriesCountSupplier(CTLineSerImpl cTLineSerImpl, byte by) {
        this.kind = by;
        this.series = cTLineSerImpl;
    }

    @Override
    public final Object get() {
        byte by = this.kind;
        CTLineSerImpl cTLineSerImpl = this.series;
        switch (by) {
            case 0: {
                return cTLineSerImpl.sizeOfDPtArray();
            }
            // Every non-zero kind, e.g. 1 or -1, returns the trendline count.
            default: {
                return cTLineSerImpl.sizeOfTrendlineArray();
            }
        }
    }
}
