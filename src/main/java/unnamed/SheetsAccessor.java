/*
 * Gives index-based access to the sheet entries of a workbook's sheets list, as a Function of a
 * boxed Integer. Kind 0 returns the existing sheet entry, and any other kind inserts a new one at
 * that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;

public final class SheetsAccessor implements Function {
    public final byte kind;
    public final CTSheetsImpl target;

    public SheetsAccessor(CTSheetsImpl cTSheetsImpl, byte b) {
        this.kind = b;
        this.target = cTSheetsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTSheetsImpl cTSheetsImpl = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTSheetsImpl.getSheetArray(intValue);
            default:
                // Entries from that index onward move up by one.
                return cTSheetsImpl.insertNewSheet(intValue);
        }
    }
}
