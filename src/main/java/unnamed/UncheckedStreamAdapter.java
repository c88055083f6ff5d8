/*
 * Adapts calls on an UncheckedFilterInputStream to Commons IO functional interfaces, so one object
 * can serve as an IOIntSupplier, an IOFunction or an IOTriFunction. kind picks the static helper
 * in the first two forms; the three-argument form ignores it.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class UncheckedStreamAdapter implements IOIntSupplier, IOTriFunction, IOFunction {
    public final byte kind;
    public final UncheckedFilterInputStream stream;

    public UncheckedStreamAdapter(UncheckedFilterInputStream uncheckedFilterInputStream, byte b) {
        this.kind = b;
        this.stream = uncheckedFilterInputStream;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 3 expects a Long and calls b. Every other kind expects a byte[] and calls h, so
            // a mismatched argument fails at the cast with ClassCastException.
            case 3:
                return UncheckedFilterInputStream.b(this.stream, (Long) obj);
            default:
                return UncheckedFilterInputStream.h(this.stream, (byte[]) obj);
        }
    }

    @Override // org.apache.commons.io.function.IOIntSupplier
    public int getAsInt() throws IOException {
        // Kind 0 calls t and any other kind calls n, each given the wrapped stream.
        switch (this.kind) {
            case 0:
                return UncheckedFilterInputStream.t(this.stream);
            default:
                return UncheckedFilterInputStream.n(this.stream);
        }
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // Takes a byte[] and then two Integers, which are unboxed before the call. A null Integer
        // throws NullPointerException.
        return UncheckedFilterInputStream.s(this.stream, (byte[]) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
    }
}
