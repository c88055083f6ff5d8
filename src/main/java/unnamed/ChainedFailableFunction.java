/*
 * Wraps two FailableFunctions and, on each apply, hands both of them plus the argument to a static
 * FailableFunction helper chosen by the kind byte.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class ChainedFailableFunction implements FailableFunction {
    public final byte kind;
    public final FailableFunction first;
    public final FailableFunction second;

    public ChainedFailableFunction(FailableFunction first, FailableFunction second, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

    @Override // org.apache.commons.lang3.function.FailableFunction
    public final Object apply(Object obj) {
        byte kind = this.kind;
        FailableFunction second = this.second;
        FailableFunction first = this.first;
        // Kind 0 goes to a; every other value, negative bytes included, goes to b.
        switch (kind) {
            case 0:
                return FailableFunction.a(first, second, obj);
            default:
                return FailableFunction.b(first, second, obj);
        }
    }
}
