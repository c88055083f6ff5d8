/*
 * Adapts a stored IOFunction to a plain java.util.function.Function by forwarding it, together
 * with the call's argument, to a static helper chosen by a byte.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class IoStreamAdapter implements Function
{
    /**
     * Values 0 to 4 select d, Y0, R0, k0 or H, and any other value selects v0.
     */
    public final byte index;
    public final IOFunction function;

    public IoStreamAdapter(IOFunction function, byte index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object apply(Object p) {
        // Whatever the chosen helper returns or throws passes straight back to the caller
        // unchanged.
        byte index = this.index;  IOFunction function = this.function;
        return switch(index) {
            case 0 -> {
                yield IOFunction.d(function, p);
            }
            case 1 -> {
                yield IOStream.Y0(function, p);
            }
            case 2 -> {
                yield IOStream.R0(function, p);
            }
            case 3 -> {
                yield IOStream.k0(function, p);
            }
            case 4 -> {
                yield IOStream.H(function, p);
            }
            default -> {
                yield IOStream.v0(function, p);
            }
        };
    }
}
