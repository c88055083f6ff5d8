package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterDelegate implements IOFunction, IOTriConsumer, IOTriFunction {
    public final byte mode;
    public final UncheckedFilterWriter writer;

    public WriterDelegate(UncheckedFilterWriter writer, byte b) {
        this.mode = b;
        this.writer = writer;
    }

    @Override // org.apache.commons.io.function.IOTriConsumer
    public final void accept(Object obj, Object obj2, Object obj3) throws IOException {
        // Mode 2 takes a String as the first argument and every other mode takes a char[], each
        // followed by two Integers. A wrong type fails with ClassCastException before the writer
        // is used.
        switch (this.mode) {
            case 2:
                UncheckedFilterWriter.g(this.writer, (String) obj, (Integer) obj2, (Integer) obj3);
                return;
            default:
                UncheckedFilterWriter.e(this.writer, (char[]) obj, (Integer) obj2, (Integer) obj3);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        return apply_2(obj);
    }

    public final Object apply_2(Object obj) {
        switch (this.mode) {
            case 0:
                return UncheckedFilterWriter.t(this.writer, (CharSequence) obj);
            default:
                return UncheckedFilterWriter.u(this.writer, (Character) obj);
        }
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public final Object apply(Object obj, Object obj2, Object obj3) throws IOException {
        return UncheckedFilterWriter.s(this.writer, (CharSequence) obj, (Integer) obj2, (Integer) obj3);
    }
}
