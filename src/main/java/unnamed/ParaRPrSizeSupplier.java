/*
 * Reports, as a boxed Integer, how many elements one repeated child list of the captured
 * CTParaRPrImpl holds. kind picks the list from thirty: values 0 to 28 each name one, and any
 * other value falls through to the lang list. Each get() asks target afresh, so the count follows
 * any inserts or removals made between calls. The only state is the two final fields, fixed at
 * construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrSizeSupplier implements Supplier {

    /**
     * Read on every get() to choose the list. There is no range check, so any out-of-range value
     * quietly counts lang entries instead of failing.
     */
    public final byte kind;

    /**
     * Kept by reference and not checked here. A null target throws NullPointerException on the
     * first get(), not at construction.
     */
    public final CTParaRPrImpl target;

    public ParaRPrSizeSupplier(CTParaRPrImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        // The case numbers follow no order of the schema or the alphabet, so check this table
        // before relying on a kind value.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.target.sizeOfDstrikeArray());
            case 1:
                return Integer.valueOf(this.target.sizeOfShadowArray());
            case 2:
                return Integer.valueOf(this.target.sizeOfCapsArray());
            case 3:
                return Integer.valueOf(this.target.sizeOfSmallCapsArray());
            case 4:
                return Integer.valueOf(this.target.sizeOfPositionArray());
            case 5:
                return Integer.valueOf(this.target.sizeOfIArray());
            case 6:
                return Integer.valueOf(this.target.sizeOfOutlineArray());
            case 7:
                return Integer.valueOf(this.target.sizeOfRtlArray());
            case 8:
                return Integer.valueOf(this.target.sizeOfSzCsArray());
            case 9:
                return Integer.valueOf(this.target.sizeOfWebHiddenArray());
            case 10:
                return Integer.valueOf(this.target.sizeOfICsArray());
            case 11:
                return Integer.valueOf(this.target.sizeOfOMathArray());
            case 12:
                return Integer.valueOf(this.target.sizeOfCsArray());
            case 13:
                return Integer.valueOf(this.target.sizeOfNoProofArray());
            case 14:
                return Integer.valueOf(this.target.sizeOfHighlightArray());
            case 15:
                return Integer.valueOf(this.target.sizeOfKernArray());
            case 16:
                return Integer.valueOf(this.target.sizeOfBdrArray());
            case 17:
                return Integer.valueOf(this.target.sizeOfFitTextArray());
            case 18:
                return Integer.valueOf(this.target.sizeOfBCsArray());
            case 19:
                return Integer.valueOf(this.target.sizeOfBArray());
            case 20:
                return Integer.valueOf(this.target.sizeOfEffectArray());
            case 21:
                return Integer.valueOf(this.target.sizeOfWArray());
            case 22:
                return Integer.valueOf(this.target.sizeOfRStyleArray());
            case 23:
                return Integer.valueOf(this.target.sizeOfEmbossArray());
            case 24:
                return Integer.valueOf(this.target.sizeOfImprintArray());
            case 25:
                return Integer.valueOf(this.target.sizeOfEastAsianLayoutArray());
            case 26:
                return Integer.valueOf(this.target.sizeOfColorArray());
            case 27:
                return Integer.valueOf(this.target.sizeOfSzArray());
            case 28:
                return Integer.valueOf(this.target.sizeOfUArray());
            // Example: kind 29, kind 100 and kind -1 all end up here.
            default:
                return Integer.valueOf(this.target.sizeOfLangArray());
        }
    }
}
