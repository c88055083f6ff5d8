/*
 * Exposes one UncheckedBufferedReader through five Commons IO functional interfaces. Each method
 * forwards to a static UncheckedBufferedReader helper, passing the reader as the first argument.
 * Only the one-argument apply consults the kind byte; get, getAsBoolean, getAsInt and the
 * three-argument apply each forward to a single fixed helper whatever the kind.
 */
package unnamed;

import java.io.IOException;
import java.nio.CharBuffer;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class ReaderOperations implements IOFunction, IOSupplier, IOTriFunction, IOIntSupplier, IOBooleanSupplier {
    public final byte kind;
    public final UncheckedBufferedReader reader;

    public ReaderOperations(UncheckedBufferedReader uncheckedBufferedReader, byte kind) {
        this.kind = kind;
        this.reader = uncheckedBufferedReader;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        return apply_2(obj);
    }

    public Object apply_2(Object obj) {
        // Kind 0 expects a char[], kind 2 a CharBuffer, and kind 1 or any unlisted value a Long;
        // an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return UncheckedBufferedReader.B(this.reader, (char[]) obj);
            case 1:
            default:
                return UncheckedBufferedReader.b(this.reader, (Long) obj);
            case 2:
                return UncheckedBufferedReader.e(this.reader, (CharBuffer) obj);
        }
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object get() {
        return UncheckedBufferedReader.t(this.reader);
    }

    @Override // org.apache.commons.io.function.IOBooleanSupplier
    public boolean getAsBoolean() throws IOException {
        return UncheckedBufferedReader.x(this.reader);
    }

    @Override // org.apache.commons.io.function.IOIntSupplier
    public int getAsInt() throws IOException {
        return UncheckedBufferedReader.g(this.reader);
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        // The two Integers are unboxed in order after the array cast, so a null in either position
        // throws NullPointerException before the helper runs.
        return UncheckedBufferedReader.u(this.reader, (char[]) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
    }
}
