package unnamed;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * The string is captured once and passed with every input to the same call.
 */
public final class ValueApplier implements FailableFunction {
    public final String argument;

    public ValueApplier(String str) {
        this.argument = str;
    }

    @Override // org.apache.commons.lang3.function.FailableFunction
    public final Object apply(Object obj) {
        return ArrayUtils.f(obj, this.argument);
    }
}
