/*
 * Combines a stored IOFunction and a stored Function into one IOFunction. apply passes both, plus
 * its own argument, to one of two static IOFunction helpers chosen by the variant byte.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;

public final class FunctionPairApplier implements IOFunction {
    public final IOFunction ioFunction;
    public final Function function;
    public final byte variant;

    public FunctionPairApplier(IOFunction iOFunction, Function function, byte variant) {
        this.variant = variant;
        this.ioFunction = iOFunction;
        this.function = function;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        byte variant = this.variant;
        Function function = this.function;
        IOFunction iOFunction = this.ioFunction;
        switch (variant) {
            // Variant 0 calls helper o; every other value calls n with the same three arguments.
            case 0:
                return IOFunction.o(iOFunction, function, obj);
            default:
                return IOFunction.n(iOFunction, function, obj);
        }
    }
}
