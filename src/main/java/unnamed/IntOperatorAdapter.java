/*
 * Wraps one of two static helpers as an IntUnaryOperator, chosen by kind; source holds the object
 * the chosen helper needs.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.pack200.BandSet;
import org.apache.commons.io.build.AbstractStreamBuilder;

public final class IntOperatorAdapter implements IntUnaryOperator {
    public final byte kind;
    public final Object source;

    public IntOperatorAdapter(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override
    public final int applyAsInt(int i) {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Kind 0 requires source to be an AbstractStreamBuilder and any other kind
                // requires a long[]; a mismatch throws ClassCastException on the first call.
                return AbstractStreamBuilder.a((AbstractStreamBuilder) obj, i);
            default:
                return BandSet.b((long[]) obj, i);
        }
    }
}
