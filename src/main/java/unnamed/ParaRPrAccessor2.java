/*
 * Function from an Integer index to a repeated child element of a Word paragraph-mark
 * run-properties bean. The kind byte fixed at construction selects the element type. It also
 * decides whether the call returns the element already at that index or inserts a new one there
 * and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrAccessor2 implements Function {
    public final byte kind;

    public final CTParaRPrImpl impl;

    public ParaRPrAccessor2(CTParaRPrImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(Object arg) {
        // A null or non-Integer argument fails here, before the bean is touched.
        int index = (Integer) arg;

        // Most element types are read at one kind and inserted at the next. The exceptions are em,
        // which is read at 0 and inserted at 9, and shd, which any kind above 16 inserts.
        switch (kind) {
            case 0:
                return impl.getEmArray(index);
            case 1:
                return impl.getStrikeArray(index);
            case 2:
                return impl.insertNewStrike(index);
            case 3:
                return impl.getRFontsArray(index);
            case 4:
                return impl.insertNewRFonts(index);
            case 5:
                return impl.getSpacingArray(index);
            case 6:
                return impl.insertNewSpacing(index);
            case 7:
                return impl.getVanishArray(index);
            case 8:
                return impl.insertNewVanish(index);
            case 9:
                return impl.insertNewEm(index);
            case 10:
                return impl.getVertAlignArray(index);
            case 11:
                return impl.insertNewVertAlign(index);
            case 12:
                return impl.getSnapToGridArray(index);
            case 13:
                return impl.insertNewSnapToGrid(index);
            case 14:
                return impl.getSpecVanishArray(index);
            case 15:
                return impl.insertNewSpecVanish(index);
            case 16:
                return impl.getShdArray(index);
            default:
                return impl.insertNewShd(index);
        }
    }
}
