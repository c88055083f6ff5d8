/*
 * Wraps a spreadsheet sheet view as a Supplier of the number of entries in one of its two
 * repeatable child arrays. A variant fixed at construction picks the array, and get returns the
 * count boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewSizeGetter implements Supplier {
    // 0 returns the selection count, anything else the pivot selection count
    public final byte variant;
    public final CTSheetViewImpl sheetView;

    public SheetViewSizeGetter(CTSheetViewImpl sheetView, byte variant) {
        this.variant = variant;
        this.sheetView = sheetView;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        CTSheetViewImpl sheetView = this.sheetView;
        // The count is read on every call, so it follows entries added to or removed from the view
        // after construction.
        int size;
        switch (variant) {
            case 0:
                size = sheetView.sizeOfSelectionArray();
                break;
            default:
                size = sheetView.sizeOfPivotSelectionArray();
                break;
        }
        return size;
    }
}
