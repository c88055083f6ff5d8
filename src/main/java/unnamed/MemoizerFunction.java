/*
 * Either applies the wrapped Function after casting its argument to Enum (mode 0) or hands the
 * function and the argument to Memoizer.c (any other mode); in mode 0 a non-Enum argument throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Memoizer;

public final class MemoizerFunction implements Function {

    public final byte mode;
    public final Function function;

    public MemoizerFunction(Function function, byte mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public Object apply(Object o) {
        return switch (mode) {
            case 0 -> function.apply((Enum) o);
            default -> Memoizer.c(function, o);
        };
    }
}
