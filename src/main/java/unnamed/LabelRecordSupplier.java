/*
 * Supplier bound to one POI LabelRecord that returns a single field, chosen by kind, boxed as an
 * Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.LabelRecord;

public final class LabelRecordSupplier implements Supplier {

    public final LabelRecord record;
    // Selects which property get() returns.
    public final byte kind;

    public LabelRecordSupplier(LabelRecord labelRecord, byte kind) {
        this.kind = kind;
        this.record = labelRecord;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        LabelRecord labelRecord = this.record;
        // Kinds 0 to 4 return the row, column, XF index, string length and uncompressed-Unicode
        // flag; kind 5 and every other value, negatives included, return getValue.
        switch (i) {
            case 0:
                return labelRecord.getRow();
            case 1:
                return labelRecord.getColumn();
            case 2:
                return labelRecord.getXFIndex();
            case 3:
                return labelRecord.getStringLength();
            case 4:
                return labelRecord.isUnCompressedUnicode();
            default:
                return labelRecord.getValue();
        }
    }
}
