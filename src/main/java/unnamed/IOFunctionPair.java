/*
 * Turns two IOFunctions and one input into a single IOFunction call. All three are passed to the
 * static IOFunction.u when op is 0, and to IOFunction.w for any other op.
 */
package unnamed;

import org.apache.commons.io.function.IOFunction;

public final class IOFunctionPair implements IOFunction<Object, Object> {
    public final IOFunction first;
    public final IOFunction second;
    public final byte op;

    public IOFunctionPair(final IOFunction first, final IOFunction second, final byte op) {
        this.op = op;
        this.first = first;
        this.second = second;
    }

    /**
     * The stored functions and the input are forwarded unchanged, with first placed before second.
     */
    @Override
    public final Object apply_2(final Object value) {
        final byte op = this.op;
        final IOFunction second = this.second;
        final IOFunction first = this.first;
        return switch (op) {
            case 0 -> IOFunction.u(first, second, value);
            default -> IOFunction.w(first, second, value);
        };
    }
}
