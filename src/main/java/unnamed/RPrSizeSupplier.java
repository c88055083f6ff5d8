/*
 * Supplier bound to one CTRPrOriginalImpl that reports, as a boxed Integer, how many elements one
 * of its repeated run-property lists holds. The list is picked by the kind byte fixed at
 * construction. Kinds 0 to 28 each name a list, from sz and position through oMath and i, and
 * every other value reports the spacing count. Each case only reads a count and changes nothing on
 * the target.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RPrSizeSupplier implements Supplier {
    /**
     * Chooses the list whose size get() returns; the value 29 and any byte outside 0 to 28,
     * negatives included, reach the default spacing branch.
     */
    public final byte kind;
    public final CTRPrOriginalImpl target;

    public RPrSizeSupplier(CTRPrOriginalImpl impl, byte b1) {
        this.kind = b1;
        this.target = impl;
    }

    @Override
    public final Object get() {
        // Each case calls one sizeOf method and boxes the count, so an empty list yields 0 rather
        // than null. For example, kind 8 returns the count of b elements and kind 28 the count of
        // i elements.
        switch (this.kind) {
            case 0: {
                return Integer.valueOf(this.target.sizeOfSzArray());
            }
            case 1: {
                return Integer.valueOf(this.target.sizeOfPositionArray());
            }
            case 2: {
                return Integer.valueOf(this.target.sizeOfRStyleArray());
            }
            case 3: {
                return Integer.valueOf(this.target.sizeOfWArray());
            }
            case 4: {
                return Integer.valueOf(this.target.sizeOfBdrArray());
            }
            case 5: {
                return Integer.valueOf(this.target.sizeOfFitTextArray());
            }
            case 6: {
                return Integer.valueOf(this.target.sizeOfSpecVanishArray());
            }
            case 7: {
                return Integer.valueOf(this.target.sizeOfLangArray());
            }
            case 8: {
                return Integer.valueOf(this.target.sizeOfBArray());
            }
            case 9: {
                return Integer.valueOf(this.target.sizeOfNoProofArray());
            }
            case 10: {
                return Integer.valueOf(this.target.sizeOfDstrikeArray());
            }
            case 11: {
                return Integer.valueOf(this.target.sizeOfWebHiddenArray());
            }
            case 12: {
                return Integer.valueOf(this.target.sizeOfEffectArray());
            }
            case 13: {
                return Integer.valueOf(this.target.sizeOfKernArray());
            }
            case 14: {
                return Integer.valueOf(this.target.sizeOfUArray());
            }
            case 15: {
                return Integer.valueOf(this.target.sizeOfSmallCapsArray());
            }
            case 16: {
                return Integer.valueOf(this.target.sizeOfEmbossArray());
            }
            case 17: {
                return Integer.valueOf(this.target.sizeOfHighlightArray());
            }
            case 18: {
                return Integer.valueOf(this.target.sizeOfCapsArray());
            }
            case 19: {
                return Integer.valueOf(this.target.sizeOfImprintArray());
            }
            case 20: {
                return Integer.valueOf(this.target.sizeOfEastAsianLayoutArray());
            }
            case 21: {
                return Integer.valueOf(this.target.sizeOfCsArray());
            }
            case 22: {
                return Integer.valueOf(this.target.sizeOfShadowArray());
            }
            case 23: {
                return Integer.valueOf(this.target.sizeOfVanishArray());
            }
            case 24: {
                return Integer.valueOf(this.target.sizeOfVertAlignArray());
            }
            case 25: {
                return Integer.valueOf(this.target.sizeOfOMathArray());
            }
            case 26: {
                // Kinds 26 and 27 count iCs and szCs, lists separate from the i and sz lists
                // counted by kinds 28 and 0, so each count needs its own kind.
                return Integer.valueOf(this.target.sizeOfICsArray());
            }
            case 27: {
                return Integer.valueOf(this.target.sizeOfSzCsArray());
            }
            case 28: {
                return Integer.valueOf(this.target.sizeOfIArray());
            }
            default: {
                return Integer.valueOf(this.target.sizeOfSpacingArray());
            }
        }
    }
}
