/*
 * Consumer over an Integer index that removes the element at that index from one of nine element
 * lists of a CTParaRPrImpl, chosen by kind; it returns nothing.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrRemover2 implements Consumer {

    public final CTParaRPrImpl impl;
    // Selects which element accept() removes.
    public final byte kind;

    public ParaRPrRemover2(CTParaRPrImpl cTParaRPrImpl, byte kind) {
        this.kind = kind;
        this.impl = cTParaRPrImpl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CTParaRPrImpl cTParaRPrImpl = this.impl;
        // A null or non-Integer argument throws here, before anything is removed.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            // Kinds 0 to 7 each name one list, and each case returns straight after its single
            // removal.
            case 0:
                cTParaRPrImpl.removeStrike(intValue);
                return;
            case 1:
                cTParaRPrImpl.removeRFonts(intValue);
                return;
            case 2:
                cTParaRPrImpl.removeSpacing(intValue);
                return;
            case 3:
                cTParaRPrImpl.removeVanish(intValue);
                return;
            case 4:
                cTParaRPrImpl.removeVertAlign(intValue);
                return;
            case 5:
                cTParaRPrImpl.removeSnapToGrid(intValue);
                return;
            case 6:
                cTParaRPrImpl.removeEm(intValue);
                return;
            case 7:
                cTParaRPrImpl.removeSpecVanish(intValue);
                return;
            // Kind 8 and every other value, negatives included, call removeShd, so an unexpected
            // kind still removes an element.
            default:
                cTParaRPrImpl.removeShd(intValue);
                return;
        }
    }
}
