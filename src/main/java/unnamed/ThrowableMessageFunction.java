/*
 * Combines an input string with a captured throwable through one of two static helpers and returns
 * that helper's result: BrokenOutputStream's g for kind 0 and ExceptionUtils' a for any other
 * kind. The input must be a String or null.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.lang3.exception.ExceptionUtils;

public final class ThrowableMessageFunction implements Function {
    public final byte kind;
    public final Throwable throwable;

    @Override
    public final Object apply(Object o) {
        byte k = kind;
        Throwable t = throwable;
        String m = (String) o;
        switch (k) {
            case 0:
                return BrokenOutputStream.g(m, t);
            default:
                return ExceptionUtils.a(m, t);
        }
    }

    public ThrowableMessageFunction(Throwable t, byte k) {
        kind = k;
        throwable = t;
    }
}
