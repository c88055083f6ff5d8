/*
 * Gives one UncheckedFilterReader several Commons IO functional shapes, so its operations can be
 * passed where an IOFunction, IOIntSupplier, IOTriFunction or IOBooleanSupplier is expected. Only
 * the single-argument apply consults the opcode. The supplier and three-argument methods each call
 * one fixed static helper with the reader, whatever the opcode.
 */
package unnamed;

import java.io.IOException;
import java.nio.CharBuffer;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class UncheckedFilterReaderOperation implements IOIntSupplier, IOTriFunction, IOFunction, IOBooleanSupplier {
    public final UncheckedFilterReader target;
    public final byte opcode;

    public UncheckedFilterReaderOperation(UncheckedFilterReader target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public Object apply(Object param) { // org.apache.commons.io.function.IOFunction.apply(java.lang.Object)
        // Opcode 2 passes a CharBuffer to h, opcode 3 a char array to u, and any other opcode a
        // Long to t; opcode 0 with a Long of 5 reaches t(target, 5).
        return opcode != 2 ? opcode != 3 ? UncheckedFilterReader.t(target, (Long) param) : UncheckedFilterReader.u(target, (char[]) param) : UncheckedFilterReader.h(target, (CharBuffer) param);
    }

    @Override
    public boolean getAsBoolean() throws IOException { // org.apache.commons.io.function.IOBooleanSupplier.getAsBoolean()
        return UncheckedFilterReader.s(target);
    }

    @Override
    public int getAsInt() throws IOException { // org.apache.commons.io.function.IOIntSupplier.getAsInt()
        return UncheckedFilterReader.g(target);
    }

    @Override
    public Object apply(Object param, Object param1, Object param2) throws IOException { // org.apache.commons.io.function.IOTriFunction.apply(java.lang.Object,java.lang.Object,java.lang.Object)
        // The two int arguments are unboxed from Integers, so null or another number type throws
        // before n runs.
        return UncheckedFilterReader.n(target, (char[]) param, (int) param1, (int) param2);
    }
}
