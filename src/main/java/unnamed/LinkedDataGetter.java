/*
 * Exposes one property of a chart linked-data record as a Supplier, chosen by the byte fixed at
 * construction. The choices are link type, reference type, options, the custom-number-format flag,
 * or the number-format index. Any other byte returns what the record class's static a method
 * yields for this record. The value is read when get is called, not when the supplier is built.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.LinkedDataRecord;

public final class LinkedDataGetter implements Supplier {
    public final byte id;
    public final LinkedDataRecord record;

    public LinkedDataGetter(LinkedDataRecord linkedDataRecord, byte b) {
        this.id = b;
        this.record = linkedDataRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object value;
        byte b = this.id;
        LinkedDataRecord linkedDataRecord = this.record;
        // Every case returns Object, so callers must cast to the type that the chosen getter
        // produces.
        switch (b) {
            case 0:
                value = linkedDataRecord.getLinkType();
                return value;
            case 1:
                value = linkedDataRecord.getReferenceType();
                return value;
            case 2:
                value = linkedDataRecord.getOptions();
                return value;
            case 3:
                value = linkedDataRecord.isCustomNumberFormat();
                return value;
            case 4:
                value = linkedDataRecord.getIndexNumberFmtRecord();
                return value;
            default:
                value = LinkedDataRecord.a(linkedDataRecord);
                return value;
        }
    }
}
