/*
 * Wraps one AreaErrPtg and a kind so that get() can later call one of two static AreaErrPtg
 * helpers on it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.AreaErrPtg;

public final class AreaErrPtgSupplier implements Supplier {
    public final byte kind;
    public final AreaErrPtg ptg;

    public AreaErrPtgSupplier(AreaErrPtg ptg, byte kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        // kind 0 calls b; any other value, negative bytes included, calls a.
        switch (this.kind) {
            case 0:
                return AreaErrPtg.b(this.ptg);
            default:
                return AreaErrPtg.a(this.ptg);
        }
    }
}
