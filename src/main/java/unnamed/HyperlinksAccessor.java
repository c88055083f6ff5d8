/*
 * Wraps a spreadsheet hyperlinks element as a java.util.function.Function of an index: id 0
 * fetches the hyperlink at that index, and every other id inserts a new hyperlink there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;

public final class HyperlinksAccessor implements Function
{
    public final byte id;
    public final CTHyperlinksImpl target;
    
    public HyperlinksAccessor(final CTHyperlinksImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte id = this.id;
        final CTHyperlinksImpl target = this.target;
        // A null index throws NullPointerException on unboxing.
        final int intValue = (int)o;
        switch (id) {
            default: {
                return target.insertNewHyperlink(intValue);
            }
            case 0: {
                return target.getHyperlinkArray(intValue);
            }
        }
    }
}
