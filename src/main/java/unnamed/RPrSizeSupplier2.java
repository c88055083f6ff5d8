/*
 * Supplies, boxed as an Integer, how many elements of one repeated child type a Word
 * run-properties bean holds. The kind byte fixed at construction picks one of thirty element
 * types. Each get call asks the bean again rather than keeping a count here.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RPrSizeSupplier2 implements Supplier {
    public final byte kind;

    public final CTRPrImpl impl;

    public RPrSizeSupplier2(CTRPrImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object get() {
        // size is assigned in every branch, so it always has a value at the return.
        int size;

        // Kind map: 0 kern, 1 szCs, 2 iCs, 3 caps, 4 shadow, 5 highlight, 6 vertAlign, 7 shd, 8
        // rtl, 9 emboss, 10 outline, 11 strike, 12 rStyle, 13 bCs, 14 u, 15 b, 16 smallCaps, 17
        // sz, 18 color, 19 cs, 20 effect, 21 eastAsianLayout, 22 webHidden, 23 snapToGrid, 24 w,
        // 25 oMath, 26 em, 27 fitText, 28 noProof.
        switch (kind) {
            case 0:
                size = impl.sizeOfKernArray();
                break;
            case 1:
                size = impl.sizeOfSzCsArray();
                break;
            case 2:
                size = impl.sizeOfICsArray();
                break;
            case 3:
                size = impl.sizeOfCapsArray();
                break;
            case 4:
                size = impl.sizeOfShadowArray();
                break;
            case 5:
                size = impl.sizeOfHighlightArray();
                break;
            case 6:
                size = impl.sizeOfVertAlignArray();
                break;
            case 7:
                size = impl.sizeOfShdArray();
                break;
            case 8:
                size = impl.sizeOfRtlArray();
                break;
            case 9:
                size = impl.sizeOfEmbossArray();
                break;
            case 10:
                size = impl.sizeOfOutlineArray();
                break;
            case 11:
                size = impl.sizeOfStrikeArray();
                break;
            case 12:
                size = impl.sizeOfRStyleArray();
                break;
            case 13:
                size = impl.sizeOfBCsArray();
                break;
            case 14:
                size = impl.sizeOfUArray();
                break;
            case 15:
                size = impl.sizeOfBArray();
                break;
            case 16:
                size = impl.sizeOfSmallCapsArray();
                break;
            case 17:
                size = impl.sizeOfSzArray();
                break;
            case 18:
                size = impl.sizeOfColorArray();
                break;
            case 19:
                size = impl.sizeOfCsArray();
                break;
            case 20:
                size = impl.sizeOfEffectArray();
                break;
            case 21:
                size = impl.sizeOfEastAsianLayoutArray();
                break;
            case 22:
                size = impl.sizeOfWebHiddenArray();
                break;
            case 23:
                size = impl.sizeOfSnapToGridArray();
                break;
            case 24:
                size = impl.sizeOfWArray();
                break;
            case 25:
                size = impl.sizeOfOMathArray();
                break;
            case 26:
                size = impl.sizeOfEmArray();
                break;
            case 27:
                size = impl.sizeOfFitTextArray();
                break;
            case 28:
                size = impl.sizeOfNoProofArray();
                break;
            // Any kind above 28, or any negative kind, counts imprint elements.
            default:
                size = impl.sizeOfImprintArray();
                break;
        };

        // The int is autoboxed on return because get returns Object.
        return size;
    }
}
