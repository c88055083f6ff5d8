/*
 * Reports, as a boxed Integer, how many children of one kind a paragraph mark's run properties
 * element holds, the kind being fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrArraySizeSupplier implements Supplier {
    public final byte kind;
    public final CTParaRPrImpl impl;

    public ParaRPrArraySizeSupplier(CTParaRPrImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CTParaRPrImpl impl = this.impl;
        switch (kind) {
            case 0:
                return impl.sizeOfStrikeArray();
            case 1:
                return impl.sizeOfRFontsArray();
            case 2:
                return impl.sizeOfSpacingArray();
            case 3:
                return impl.sizeOfVanishArray();
            case 4:
                return impl.sizeOfVertAlignArray();
            case 5:
                return impl.sizeOfSnapToGridArray();
            case 6:
                return impl.sizeOfSpecVanishArray();
            case 7:
                return impl.sizeOfShdArray();
            // Kind 8 and every value outside 0 to 7 count em elements, so an unexpected kind still
            // returns a number instead of failing.
            default:
                return impl.sizeOfEmArray();
        }
    }
}
