/*
 * Maps an Integer index onto a sheet view's selection lists. Kind 0 fetches a selection and kind 2
 * a pivot selection at that index; kind 1 inserts a new selection there, and any other value a new
 * pivot selection.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewSelectionFunction implements Function {
    public final byte kind;
    public final CTSheetViewImpl sheetView;

    public SheetViewSelectionFunction(CTSheetViewImpl cTSheetViewImpl, byte b) {
        this.kind = b;
        this.sheetView = cTSheetViewImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                // A null argument fails on unboxing before the sheet view is reached.
                return this.sheetView.getSelectionArray(((Integer) p0).intValue());
            case 1:
                return this.sheetView.insertNewSelection(((Integer) p0).intValue());
            case 2:
                return this.sheetView.getPivotSelectionArray(((Integer) p0).intValue());
            default:
                return this.sheetView.insertNewPivotSelection(((Integer) p0).intValue());
        }
    }
}
