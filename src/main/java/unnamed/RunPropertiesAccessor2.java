/*
 * Function over an Integer index that reads or inserts one run-property element of a CTRPrImpl,
 * chosen by kind. A get kind returns the element at the index, and an insert kind creates a new
 * element at that index and returns it. Most kinds come in get-then-insert pairs.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertiesAccessor2 implements Function {

    public final CTRPrImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public RunPropertiesAccessor2(CTRPrImpl cTRPrImpl, byte kind) {
        this.kind = kind;
        this.impl = cTRPrImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTRPrImpl cTRPrImpl = this.impl;
        // A null or non-Integer argument throws during the cast or unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            // Kinds 0 to 5 pair a get with its insert for underline, bold and small caps.
            case 0:
                return cTRPrImpl.getUArray(intValue);
            case 1:
                return cTRPrImpl.insertNewU(intValue);
            case 2:
                return cTRPrImpl.getBArray(intValue);
            case 3:
                return cTRPrImpl.insertNewB(intValue);
            case 4:
                return cTRPrImpl.getSmallCapsArray(intValue);
            case 5:
                return cTRPrImpl.insertNewSmallCaps(intValue);
            // Kind 6 inserts an effect element, but no kind reads one.
            case 6:
                return cTRPrImpl.insertNewEffect(intValue);
            case 7:
                return cTRPrImpl.getSzArray(intValue);
            case 8:
                return cTRPrImpl.insertNewSz(intValue);
            case 9:
                return cTRPrImpl.getColorArray(intValue);
            case 10:
                return cTRPrImpl.insertNewColor(intValue);
            case 11:
                return cTRPrImpl.getCsArray(intValue);
            case 12:
                return cTRPrImpl.insertNewCs(intValue);
            case 13:
                return cTRPrImpl.getEastAsianLayoutArray(intValue);
            case 14:
                return cTRPrImpl.insertNewEastAsianLayout(intValue);
            case 15:
                return cTRPrImpl.getWebHiddenArray(intValue);
            case 16:
                return cTRPrImpl.insertNewWebHidden(intValue);
            case 17:
                // Kind 17 inserts a fit-text element, but no kind reads one; kinds 7 to 16 and 18
                // to 27 are get-then-insert pairs.
                return cTRPrImpl.insertNewFitText(intValue);
            case 18:
                return cTRPrImpl.getSnapToGridArray(intValue);
            case 19:
                return cTRPrImpl.insertNewSnapToGrid(intValue);
            case 20:
                return cTRPrImpl.getWArray(intValue);
            case 21:
                return cTRPrImpl.insertNewW(intValue);
            case 22:
                return cTRPrImpl.getOMathArray(intValue);
            case 23:
                return cTRPrImpl.insertNewOMath(intValue);
            case 24:
                return cTRPrImpl.getEmArray(intValue);
            case 25:
                return cTRPrImpl.insertNewEm(intValue);
            case 26:
                return cTRPrImpl.getNoProofArray(intValue);
            case 27:
                return cTRPrImpl.insertNewNoProof(intValue);
            case 28:
                return cTRPrImpl.getImprintArray(intValue);
            // Kind 29 and any other value outside 0 to 28, negatives included, call
            // insertNewImprint.
            default:
                return cTRPrImpl.insertNewImprint(intValue);
        }
    }
}
