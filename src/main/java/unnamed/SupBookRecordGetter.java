/*
 * Supplies one property of a SupBookRecord, chosen by the key: 0 and 1 the external and internal
 * reference flags, 2 the URL, 3 the sheet count, 4 the sheet names, and any other key the add-in
 * functions flag.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.SupBookRecord;

public final class SupBookRecordGetter implements Supplier {
    public final byte key;
    public final SupBookRecord record;

    public SupBookRecordGetter(SupBookRecord record, byte key) {
        this.key = key;
        this.record = record;
    }

    @Override
    public Object get() {
        // The record is read on every get() call, so results follow later changes to it.
        SupBookRecord supBookRecord = this.record;
        switch (key) {
            case 0:
                return supBookRecord.isExternalReferences();
            case 1:
                return supBookRecord.isInternalReferences();
            case 2:
                return supBookRecord.getURL();
            case 3:
                return supBookRecord.getNumberOfSheets();
            case 4:
                return supBookRecord.getSheetNames();
            default:
                return supBookRecord.isAddInFunctions();
        }
    }
}
