/*
 * Wraps external sheet data as a Function from an integer index that returns the row at that
 * index, or inserts a new row there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;

public final class SheetRowFunction implements Function {
    public final byte selector;

    /**
     * Both the read and the insert act on this object, so each apply call with an insert selector
     * adds another row to it.
     */
    public final CTExternalSheetDataImpl sheetData;

    public SheetRowFunction(CTExternalSheetDataImpl cTExternalSheetDataImpl, byte selector) {
        this.selector = selector;
        this.sheetData = cTExternalSheetDataImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte selector = this.selector;
        CTExternalSheetDataImpl cTExternalSheetDataImpl = this.sheetData;
        // A null or non-Integer argument fails here, before the selector is checked.
        int index = ((Integer) obj).intValue();
        // The selector picks between reading and inserting a row at the index
        switch (selector) {
            case 0:
                return cTExternalSheetDataImpl.getRowArray(index);
            // Every selector except 0 inserts.
            default:
                return cTExternalSheetDataImpl.insertNewRow(index);
        }
    }
}
