/*
 * Binds a CpBands instance and two int values into a Function over a String, and hands all four to
 * one of two static CpBands helpers chosen by the selector.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.compress.harmony.unpack200.CpBands;

public final class CpBandsStringFunction implements Function {
    /**
     * 0 calls t and any other value calls w; both ints are passed unchanged and in the same order.
     */
    public final byte selector;

    public final CpBands bands;

    public final int firstIndex;

    public final int secondIndex;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // The argument is cast to String, so non-String input throws ClassCastException,
                // while null passes the cast.
                return CpBands.t(this.bands, this.firstIndex, this.secondIndex, (String) obj);
            default:
                return CpBands.w(this.bands, this.firstIndex, this.secondIndex, (String) obj);
        }
    }

    public CpBandsStringFunction(CpBands cpBands, int i, int i2, byte b) {
        this.selector = b;
        this.bands = cpBands;
        this.firstIndex = i;
        this.secondIndex = i2;
    }
}
