/*
 * Supplier bound to one POI FrameRecord that returns one of its properties, chosen by kind, boxed
 * as an Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.FrameRecord;

public final class FrameRecordSupplier implements Supplier {

    public final FrameRecord record;
    // Selects which property get() returns.
    public final byte kind;

    public FrameRecordSupplier(FrameRecord frameRecord, byte kind) {
        this.kind = kind;
        this.record = frameRecord;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        FrameRecord frameRecord = this.record;
        // Kinds 0 to 2 return the border type, the options and the auto-size flag; kind 3 and any
        // other value, negatives included, fall through to isAutoPosition.
        switch (i) {
            case 0:
                return frameRecord.getBorderType();
            case 1:
                return frameRecord.getOptions();
            case 2:
                return frameRecord.isAutoSize();
            default:
                return frameRecord.isAutoPosition();
        }
    }
}
