/*
 * Maps an index to a sheet name entry of an external workbook's sheet-names element
 * (CTExternalSheetNamesImpl), as a Function. Kind 0 returns the existing entry at that index, and
 * any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;

public final class SheetNameAccessor implements Function {
    public final byte kind;
    public final CTExternalSheetNamesImpl sheetNames;

    public SheetNameAccessor(CTExternalSheetNamesImpl sheetNames, byte kind) {
        this.kind = kind;
        this.sheetNames = sheetNames;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        return this.kind != 0 ? this.sheetNames.insertNewSheetName(intValue) : this.sheetNames.getSheetNameArray(intValue);
    }
}
