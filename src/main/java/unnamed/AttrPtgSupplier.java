/*
 * Reads one value from a fixed AttrPtg on every get call, so later changes to the token show
 * through. Mode 0 boxes isSemiVolatile into a Boolean; modes 1 and 2 pass the token to static
 * helpers b and c, and any other mode passes it to a.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.AttrPtg;

public final class AttrPtgSupplier implements Supplier {
    public final byte mode;
    public final AttrPtg ptg;

    public AttrPtgSupplier(AttrPtg ptg, byte mode) {
        this.mode = mode;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        AttrPtg attrPtg = this.ptg;
        switch (mode) {
            case 0:
                return attrPtg.isSemiVolatile();
            case 1:
                return AttrPtg.b(attrPtg);
            case 2:
                return AttrPtg.c(attrPtg);
            default:
                return AttrPtg.a(attrPtg);
        }
    }
}
