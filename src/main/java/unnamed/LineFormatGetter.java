/*
 * Supplies one property of a chart LineFormatRecord, chosen by the type byte: 0 line colour, 1
 * pattern, 2 weight, 3 format, and any other value colour palette index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.LineFormatRecord;

public final class LineFormatGetter implements Supplier {
    public final byte type;
    public final LineFormatRecord lineFormatRecord;

    public LineFormatGetter(LineFormatRecord lineFormatRecord, byte b) {
        this.type = b;
        this.lineFormatRecord = lineFormatRecord;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.lineFormatRecord.getLineColor();
            case 1:
                return this.lineFormatRecord.getLinePattern();
            case 2:
                return this.lineFormatRecord.getWeight();
            case 3:
                return this.lineFormatRecord.getFormat();
            default:
                return this.lineFormatRecord.getColourPaletteIndex();
        }
    }
}
