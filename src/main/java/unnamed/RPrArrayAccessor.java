/*
 * Function that maps an index to an element of one repeated run property list of a
 * CTRPrOriginalImpl; the byte code chooses both the list and whether to read or insert. Read codes
 * call getXArray and return the element already at that index. Insert codes call insertNewX, which
 * creates an empty element there, shifts later ones up and returns the new one, so the same index
 * gives different results. Codes 0 to 28 are explicit, and any other code inserts a new spacing
 * element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RPrArrayAccessor
        implements Function {
    public final byte type;
    public final CTRPrOriginalImpl target;

    public RPrArrayAccessor(CTRPrOriginalImpl cTRPrOriginalImpl, byte b) {
        this.type = b;
        this.target = cTRPrOriginalImpl;
    }

    @Override
    public final Object apply(Object object) {
        byte b = this.type;
        CTRPrOriginalImpl cTRPrOriginalImpl = this.target;
        // The index is unboxed before dispatch, so a null or non-Integer argument fails here for
        // every code.
        int n = (Integer)object;
        // Read and insert codes do not alternate by parity. EastAsianLayout (6) and SzCs (17) have
        // only an insert code, which shifts the pairing: 4 reads emboss, 5 inserts emboss, 6
        // inserts, then 7 reads highlight and 8 inserts highlight.
        switch (b) {
            case 0: {
                return cTRPrOriginalImpl.getUArray(n);
            }
            case 1: {
                return cTRPrOriginalImpl.insertNewU(n);
            }
            case 2: {
                return cTRPrOriginalImpl.getSmallCapsArray(n);
            }
            case 3: {
                return cTRPrOriginalImpl.insertNewSmallCaps(n);
            }
            case 4: {
                return cTRPrOriginalImpl.getEmbossArray(n);
            }
            case 5: {
                return cTRPrOriginalImpl.insertNewEmboss(n);
            }
            case 6: {
                return cTRPrOriginalImpl.insertNewEastAsianLayout(n);
            }
            case 7: {
                return cTRPrOriginalImpl.getHighlightArray(n);
            }
            case 8: {
                return cTRPrOriginalImpl.insertNewHighlight(n);
            }
            case 9: {
                return cTRPrOriginalImpl.getCapsArray(n);
            }
            case 10: {
                return cTRPrOriginalImpl.insertNewCaps(n);
            }
            case 11: {
                return cTRPrOriginalImpl.getImprintArray(n);
            }
            case 12: {
                return cTRPrOriginalImpl.insertNewImprint(n);
            }
            case 13: {
                return cTRPrOriginalImpl.getCsArray(n);
            }
            case 14: {
                return cTRPrOriginalImpl.insertNewCs(n);
            }
            case 15: {
                return cTRPrOriginalImpl.getShadowArray(n);
            }
            case 16: {
                return cTRPrOriginalImpl.insertNewShadow(n);
            }
            case 17: {
                return cTRPrOriginalImpl.insertNewSzCs(n);
            }
            case 18: {
                return cTRPrOriginalImpl.getVanishArray(n);
            }
            case 19: {
                return cTRPrOriginalImpl.insertNewVanish(n);
            }
            case 20: {
                return cTRPrOriginalImpl.getVertAlignArray(n);
            }
            case 21: {
                return cTRPrOriginalImpl.insertNewVertAlign(n);
            }
            case 22: {
                return cTRPrOriginalImpl.getOMathArray(n);
            }
            case 23: {
                return cTRPrOriginalImpl.insertNewOMath(n);
            }
            case 24: {
                return cTRPrOriginalImpl.getICsArray(n);
            }
            case 25: {
                return cTRPrOriginalImpl.insertNewICs(n);
            }
            case 26: {
                return cTRPrOriginalImpl.getIArray(n);
            }
            case 27: {
                return cTRPrOriginalImpl.insertNewI(n);
            }
            case 28: {
                return cTRPrOriginalImpl.getSpacingArray(n);
            }
        }
        // Fallback for code 29 and every other unlisted value; it pairs with code 28, which reads
        // spacing.
        return cTRPrOriginalImpl.insertNewSpacing(n);
    }
}
