/*
 * Reports, as a boxed Integer, how many entries one repeated child list of the wrapped run
 * property element holds, the list being chosen by the variant byte fixed at construction. Sizes
 * are read fresh on each get, so the supplier follows later inserts and removals on the element.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class RunPropertiesSizeSupplier implements Supplier {
    public final CTParaRPrOriginalImpl properties;
    /**
     * 0 counts Caps, 1 Rtl, 2 BCs, 3 Position, 4 Spacing, 5 B, 6 Color and 7 EastAsianLayout; 8
     * and any other value count I. An empty list gives 0.
     */
    public final byte variant;

    public RunPropertiesSizeSupplier(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, byte variant) {
        this.variant = variant;
        this.properties = cTParaRPrOriginalImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        CTParaRPrOriginalImpl cTParaRPrOriginalImpl = this.properties;
        switch (variant) {
            case 0:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfCapsArray());
            case 1:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfRtlArray());
            case 2:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfBCsArray());
            case 3:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfPositionArray());
            case 4:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfSpacingArray());
            case 5:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfBArray());
            case 6:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfColorArray());
            case 7:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfEastAsianLayoutArray());
            default:
                return Integer.valueOf(cTParaRPrOriginalImpl.sizeOfIArray());
        }
    }
}
