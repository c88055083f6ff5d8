/*
 * Exposes a workbook's custom view list as an index-to-element function. Kind 0 reads the view at
 * the index, and any other kind inserts a new view at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;

public final class CustomWorkbookViewsFunction implements Function {
    public final byte kind;
    public final CTCustomWorkbookViewsImpl impl;

    public CustomWorkbookViewsFunction(CTCustomWorkbookViewsImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.impl.getCustomWorkbookViewArray(index);
            default:
                // This branch changes the workbook, so applying the function twice with the same
                // index inserts two views.
                return this.impl.insertNewCustomWorkbookView(index);
        }
    }
}
