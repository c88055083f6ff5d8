/*
 * Passes both arguments to the interface's static helper a and returns its result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiFunction;

public final class BiFunctionForwarder implements FailableBiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return FailableBiFunction.a(obj, obj2);
    }
}
