/*
 * Function over a spreadsheet table-styles element that takes a boxed int index. Selector 0 reads
 * the table style at that index, and any other selector inserts a new table style there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;

public final class TableStylesAccessor implements Function
{
    public final byte selector;
    public final CTTableStylesImpl target;
    
    public TableStylesAccessor(final CTTableStylesImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        // Unboxing a null argument throws NullPointerException before the target is touched.
        final int intValue = (int)o;
        switch (this.selector) {
            default: {
                return this.target.insertNewTableStyle(intValue);
            }
            case 0: {
                return this.target.getTableStyleArray(intValue);
            }
        }
    }
}
