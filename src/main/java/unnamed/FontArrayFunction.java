/*
 * Exposes the indexed property accessors of a spreadsheet font element as a
 * java.util.function.Function from index to element. Get cases return the index-th existing child
 * of one kind. InsertNew cases create a new empty child of that kind at that position and return
 * it. The selector fixed at construction is the only thing that decides which of these happens and
 * for which property.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

/** Reads or inserts one font property element at the given index; the selector picks which. */
public final class FontArrayFunction implements Function {

    @Override
    public final Object apply(Object index) {
        // Casting through Integer means a null or non-Integer argument fails here, before any read
        // or insert.
        final var i = (int) index;
        switch (selector) {
            case 0:
                return target.getUArray(i);
            case 1:
                return target.getIArray(i);
            case 2:
                return target.insertNewI(i);
            case 3:
                return target.getSzArray(i);
            case 4:
                return target.insertNewSz(i);
            case 5:
                return target.getCondenseArray(i);
            case 6:
                return target.insertNewCondense(i);
            case 7:
                return target.getNameArray(i);
            case 8:
                return target.insertNewName(i);
            case 9:
                return target.insertNewU(i);
            case 10:
                return target.getBArray(i);
            case 11:
                return target.insertNewB(i);
            case 12:
                return target.getColorArray(i);
            case 13:
                return target.insertNewColor(i);
            case 14:
                return target.getSchemeArray(i);
            case 15:
                return target.insertNewScheme(i);
            case 16:
                return target.getFamilyArray(i);
            case 17:
                return target.insertNewFamily(i);
            case 18:
                return target.getStrikeArray(i);
            case 19:
                return target.insertNewStrike(i);
            case 20:
                return target.getVertAlignArray(i);
            case 21:
                return target.insertNewVertAlign(i);
            case 22:
                return target.getExtendArray(i);
            case 23:
                return target.getCharsetArray(i);
            case 24:
                return target.insertNewCharset(i);
            case 25:
                return target.getOutlineArray(i);
            case 26:
                return target.insertNewOutline(i);
            case 27:
                return target.getShadowArray(i);
            case 28:
                return target.insertNewShadow(i);
        }
        // Every selector outside 0 to 28, negative bytes included, ends here, so each of them
        // inserts a new Extend element rather than reading one; reading Extend uses selector 22.
        return target.insertNewExtend(i);
    }

    /**
     * Fixed at construction; chooses both the property and whether apply reads or inserts.
     */
    public final byte selector;
    public final CTFontImpl target;

    public FontArrayFunction(CTFontImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
