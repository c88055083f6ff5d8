/*
 * Exposes one value of a chart data table record as a Supplier, chosen by the stored id. Id 0
 * returns the raw options, ids 1 to 3 the horizontal, vertical and overall border flags, and any
 * other id the show-series-key flag.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.DatRecord;

public final class DatRecordFlagSupplier implements Supplier {
    public final byte id;
    public final DatRecord datRecord;

    public DatRecordFlagSupplier(DatRecord datRecord, byte b) {
        this.id = b;
        this.datRecord = datRecord;
    }

    @Override
    public final Object get() {
        byte b = this.id;
        DatRecord datRecord = this.datRecord;
        switch (b) {
            case 0:
                return datRecord.getOptions();
            case 1:
                return datRecord.isHorizontalBorder();
            case 2:
                return datRecord.isVerticalBorder();
            case 3:
                return datRecord.isBorder();
            default:
                return datRecord.isShowSeriesKey();
        }
    }
}
