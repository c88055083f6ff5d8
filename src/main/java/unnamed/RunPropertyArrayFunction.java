/*
 * Maps an Integer index to a run-property child of a spreadsheet CTRPrEltImpl. It either reads the
 * element at that index or inserts a new one there, and the kind fixed at construction picks both
 * the property and the operation. One class can thus stand in for all these index-based accessors
 * wherever a Function is needed.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RunPropertyArrayFunction implements Function {
    public final byte kind;
    /**
     * The wrapped element. Inserts change it directly, and reads return its own child objects.
     */
    public final CTRPrEltImpl runProperties;

    public RunPropertyArrayFunction(CTRPrEltImpl cTRPrEltImpl, byte b) {
        this.kind = b;
        this.runProperties = cTRPrEltImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Get and insert kinds for the same property are not adjacent: outline reads at 0 but
        // inserts at 9, and vertAlign reads at 22 while its insert is the default branch. Callers
        // must use these exact numbers. Example: kind 17 with argument 0 inserts a new b element
        // at index 0.
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Integer. Another type throws ClassCastException,
                // and null throws NullPointerException when unboxed.
                return this.runProperties.getOutlineArray(((Integer) obj).intValue());
            case 1:
                return this.runProperties.getCharsetArray(((Integer) obj).intValue());
            case 2:
                return this.runProperties.insertNewCharset(((Integer) obj).intValue());
            case 3:
                return this.runProperties.getStrikeArray(((Integer) obj).intValue());
            case 4:
                return this.runProperties.insertNewStrike(((Integer) obj).intValue());
            case 5:
                return this.runProperties.getUArray(((Integer) obj).intValue());
            case 6:
                return this.runProperties.insertNewU(((Integer) obj).intValue());
            case 7:
                return this.runProperties.getColorArray(((Integer) obj).intValue());
            case 8:
                return this.runProperties.insertNewColor(((Integer) obj).intValue());
            case 9:
                return this.runProperties.insertNewOutline(((Integer) obj).intValue());
            case 10:
                return this.runProperties.getCondenseArray(((Integer) obj).intValue());
            case 11:
                return this.runProperties.insertNewCondense(((Integer) obj).intValue());
            case 12:
                return this.runProperties.getIArray(((Integer) obj).intValue());
            case 13:
                return this.runProperties.insertNewI(((Integer) obj).intValue());
            case 14:
                return this.runProperties.getSchemeArray(((Integer) obj).intValue());
            case 15:
                return this.runProperties.insertNewScheme(((Integer) obj).intValue());
            case 16:
                return this.runProperties.getBArray(((Integer) obj).intValue());
            case 17:
                return this.runProperties.insertNewB(((Integer) obj).intValue());
            case 18:
                return this.runProperties.getSzArray(((Integer) obj).intValue());
            case 19:
                return this.runProperties.insertNewSz(((Integer) obj).intValue());
            case 20:
                return this.runProperties.getFamilyArray(((Integer) obj).intValue());
            case 21:
                return this.runProperties.insertNewFamily(((Integer) obj).intValue());
            case 22:
                return this.runProperties.getVertAlignArray(((Integer) obj).intValue());
            case 23:
                return this.runProperties.getRFontArray(((Integer) obj).intValue());
            case 24:
                return this.runProperties.insertNewRFont(((Integer) obj).intValue());
            case 25:
                return this.runProperties.getShadowArray(((Integer) obj).intValue());
            case 26:
                return this.runProperties.insertNewShadow(((Integer) obj).intValue());
            case 27:
                return this.runProperties.getExtendArray(((Integer) obj).intValue());
            case 28:
                return this.runProperties.insertNewExtend(((Integer) obj).intValue());
            // Covers kind 29 and every byte outside 0 to 28, negatives included, so an unexpected
            // kind inserts a vertAlign element rather than failing.
            default:
                return this.runProperties.insertNewVertAlign(((Integer) obj).intValue());
        }
    }
}
