/*
 * Maps an index to a sheet view of one sheetViews element: key 0 returns the existing view at that
 * index, and any other key inserts a new view there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;

public final class SheetViewsArrayAccessor implements Function {
    public final byte key;
    public final CTSheetViewsImpl target;

    public SheetViewsArrayAccessor(CTSheetViewsImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        CTSheetViewsImpl sheetViews = target;
        int i = (Integer) index;
        // Inserting at index i moves the views already at i and after up by one; with two views,
        // inserting at 0 leaves the old ones at 1 and 2.
        switch (key) {
            case 0:
                return sheetViews.getSheetViewArray(i);
            default:
                return sheetViews.insertNewSheetView(i);
        }
    }
}
