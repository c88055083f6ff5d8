/*
 * Maps an Integer index to a font entry of a fonts element. Kind 0 fetches the existing font, and
 * any other kind inserts a new font at that position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;

public final class FontsArrayAccessor implements Function {
    public final byte kind;
    public final CTFontsImpl fonts;

    public FontsArrayAccessor(CTFontsImpl fonts, byte kind) {
        this.kind = kind;
        this.fonts = fonts;
    }

    @Override
    public final Object apply(Object o) {
        byte kind = this.kind;
        CTFontsImpl fonts = this.fonts;
        int index = (Integer) o;
        return switch (kind) {
            default -> fonts.insertNewFont(index);
            case 0 -> fonts.getFontArray(index);
        };
    }
}
