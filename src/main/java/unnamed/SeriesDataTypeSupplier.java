/*
 * Supplies one short field of a chart series record on each get, with the kind byte choosing
 * which: 0 the category data type, 1 the values data type, 2 the category count, 3 the value
 * count, 4 the bubble series type, and anything else the bubble value count.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.SeriesRecord;

public final class SeriesDataTypeSupplier implements Supplier {
    // Selects which series record field is returned.
    public final byte kind;
    public final SeriesRecord seriesRecord;

    public SeriesDataTypeSupplier(SeriesRecord seriesRecord, byte kind) {
        this.kind = kind;
        this.seriesRecord = seriesRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Despite its name, this holds whichever field the kind selected; each getter's value is
        // stored as a short and boxed to Short on return.
        short categoryDataType;
        int kind = this.kind;
        SeriesRecord seriesRecord = this.seriesRecord;
        switch (kind) {
            case 0:
                categoryDataType = seriesRecord.getCategoryDataType();
                break;
            case 1:
                categoryDataType = seriesRecord.getValuesDataType();
                break;
            case 2:
                categoryDataType = seriesRecord.getNumCategories();
                break;
            case 3:
                categoryDataType = seriesRecord.getNumValues();
                break;
            case 4:
                categoryDataType = seriesRecord.getBubbleSeriesType();
                break;
            default:
                categoryDataType = seriesRecord.getNumBubbleValues();
                break;
        }
        return categoryDataType;
    }
}
