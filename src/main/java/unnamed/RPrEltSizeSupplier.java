/*
 * Reports, as a boxed Integer, how many elements one repeated child list of the captured
 * CTRPrEltImpl holds, with kind choosing among fifteen lists. Values 0 to 13 each name one, and
 * any other value counts vertAlign entries. Each get() queries target again, so the count reflects
 * changes made since the last call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRPrEltImpl;

public final class RPrEltSizeSupplier implements Supplier {

    /**
     * Chosen once and never changed. Out-of-range values, negatives included, are not rejected and
     * select sizeOfVertAlignArray.
     */
    public final byte kind;

    public final CTRPrEltImpl target;

    public RPrEltSizeSupplier(CTRPrEltImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.target.sizeOfCharsetArray());
            case 1:
                return Integer.valueOf(this.target.sizeOfStrikeArray());
            case 2:
                return Integer.valueOf(this.target.sizeOfUArray());
            case 3:
                return Integer.valueOf(this.target.sizeOfColorArray());
            case 4:
                return Integer.valueOf(this.target.sizeOfCondenseArray());
            case 5:
                return Integer.valueOf(this.target.sizeOfIArray());
            case 6:
                return Integer.valueOf(this.target.sizeOfSchemeArray());
            case 7:
                return Integer.valueOf(this.target.sizeOfBArray());
            case 8:
                return Integer.valueOf(this.target.sizeOfOutlineArray());
            case 9:
                return Integer.valueOf(this.target.sizeOfSzArray());
            case 10:
                return Integer.valueOf(this.target.sizeOfFamilyArray());
            case 11:
                return Integer.valueOf(this.target.sizeOfRFontArray());
            case 12:
                return Integer.valueOf(this.target.sizeOfShadowArray());
            case 13:
                return Integer.valueOf(this.target.sizeOfExtendArray());
            default:
                return Integer.valueOf(this.target.sizeOfVertAlignArray());
        }
    }
}
