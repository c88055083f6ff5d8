/*
 * Reads one property of a wrapped AreaFormatRecord on each get() call, with the byte opCode fixed
 * at construction choosing which getter runs. The record is only read, so repeated calls return
 * whatever it holds at that moment, and any primitive result is boxed to fit Supplier's Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.AreaFormatRecord;

public final class AreaFormatSupplier implements Supplier {
    public final byte opCode;
    public final AreaFormatRecord record;

    public AreaFormatSupplier(AreaFormatRecord record, byte opCode) {
        this.opCode = opCode;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte opCode = this.opCode;
        AreaFormatRecord record = this.record;
        switch (opCode) {
            case 0:
                return record.getForegroundColor();
            case 1:
                return record.getBackgroundColor();
            case 2:
                return record.getPattern();
            case 3:
                return record.isInvert();
            case 4:
                return record.isAutomatic();
            case 5:
                return record.getFormatFlags();
            case 6:
                return record.getForecolorIndex();
            // Codes 0 to 6 are explicit, while 7, any larger code and any negative code all read
            // getBackcolorIndex.
            default:
                return record.getBackcolorIndex();
        }
    }
}
