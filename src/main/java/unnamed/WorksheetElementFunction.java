/*
 * Maps a boxed index to a child of a stored worksheet XMLBeans object: variant 0 fetches the cols
 * element at that index, 1 inserts a new one there, 2 fetches a conditional-formatting element,
 * and any other value inserts a new conditional-formatting element there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetElementFunction implements Function {
    public final byte variant;
    public final CTWorksheetImpl worksheet;

    public WorksheetElementFunction(CTWorksheetImpl worksheet, byte variant) {
        this.variant = variant;
        this.worksheet = worksheet;
    }

    @Override
    public final Object apply(Object p1) {
        byte variant = this.variant;
        CTWorksheetImpl worksheet = this.worksheet;
        // A null argument fails here with NullPointerException whatever the variant.
        int intValue = ((Integer) p1).intValue();
        switch (variant) {
            case 0:
                return worksheet.getColsArray(intValue);
            case 1:
                return worksheet.insertNewCols(intValue);
            case 2:
                return worksheet.getConditionalFormattingArray(intValue);
            default:
                return worksheet.insertNewConditionalFormatting(intValue);
        }
    }
}
