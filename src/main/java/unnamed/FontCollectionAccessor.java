/*
 * Wraps a DrawingML font collection as a java.util.function.Function of an index: id 0 fetches the
 * font entry at that index, and any other id inserts a new font entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFontCollectionImpl;

public final class FontCollectionAccessor implements Function
{
    public final byte id;
    public final CTFontCollectionImpl target;
    
    public FontCollectionAccessor(final CTFontCollectionImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte id = this.id;
        final CTFontCollectionImpl target = this.target;
        // A null index throws NullPointerException on unboxing.
        final int intValue = (int)o;
        switch (id) {
            default: {
                return target.insertNewFont(intValue);
            }
            case 0: {
                return target.getFontArray(intValue);
            }
        }
    }
}
