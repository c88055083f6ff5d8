/*
 * Defers a single getter on a chart DataFormatRecord until get() runs. kind selects the point
 * number, series index, series number, the raw format flags, or the Excel 4 colours flag.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.DataFormatRecord;

public final class DataFormatRecordSupplier implements Supplier {
    public final byte kind;
    public final DataFormatRecord record;

    public DataFormatRecordSupplier(DataFormatRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.record.getPointNumber();
            case 1:
                return this.record.getSeriesIndex();
            case 2:
                return this.record.getSeriesNumber();
            case 3:
                return this.record.getFormatFlags();
            // Kind 4 and above, and any negative kind, return the Excel 4 colours flag.
            default:
                return this.record.isUseExcel4Colors();
        }
    }
}
