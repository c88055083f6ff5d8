/*
 * Turns a CTBookViewsImpl into an index-taking Function: mode 0 reads the workbook view at the
 * given int index, and any other mode inserts a new workbook view at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;

public final class CTBookViewsFunction implements Function {
    public final byte mode;
    public final CTBookViewsImpl bookViews;

    public CTBookViewsFunction(CTBookViewsImpl impl, byte mode) {
        this.mode = mode;
        this.bookViews = impl;
    }

    @Override
    public Object apply(Object o) {
        return switch (mode) {
            case 0 -> bookViews.getWorkbookViewArray((int) o);
            default -> bookViews.insertNewWorkbookView((int) o);
        };
    }
}
