/*
 * Maps an Integer position to an rgbColor child of a CTIndexedColorsImpl. Kind 0 fetches the
 * existing element there; any other kind inserts a new one at that position and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;

public final class IndexedColorsFunction implements Function {
    public final byte kind;
    public final CTIndexedColorsImpl impl;

    public IndexedColorsFunction(CTIndexedColorsImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTIndexedColorsImpl impl = this.impl;
        // The argument is unboxed before the switch, so a null throws NullPointerException for
        // every kind.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return impl.getRgbColorArray(intValue);
            default:
                return impl.insertNewRgbColor(intValue);
        }
    }
}
