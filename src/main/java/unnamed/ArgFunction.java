/*
 * Adapts one of several three-argument static helpers into a one-argument Function, binding the
 * first two arguments at construction and taking the last from apply. The kind byte picks both the
 * helper and the type the input is cast to, so a mismatched input throws ClassCastException inside
 * apply.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.compress.harmony.unpack200.CpBands;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class ArgFunction implements Function
{
    /**
     * Values 0 to 4 select a CpBands helper; any other value, negative ones included, falls to the
     * default branch.
     */
    public final byte kind;
    public final Object source;
    public final int value;
    
    public ArgFunction(final byte kind, final Object source, final int value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte kind = this.kind;
        final int value = this.value;
        final Object source = this.source;
        Object r = null;
        switch (kind) {
            default: {
                // The default branch treats source as a Class and the input as an Integer; a null
                // input passes either cast unchanged.
                r = MethodUtils.i((Class)source, value, (Integer)o);
                break;
            }
            case 4: {
                r = CpBands.u((CpBands)source, value, (Double)o);
                break;
            }
            case 3: {
                r = CpBands.o((CpBands)source, value, (Float)o);
                break;
            }
            case 2: {
                r = CpBands.n((CpBands)source, value, (String)o);
                break;
            }
            case 1: {
                r = CpBands.v((CpBands)source, value, (Integer)o);
                break;
            }
            case 0: {
                r = CpBands.s((CpBands)source, value, (Long)o);
                break;
            }
        }
        return r;
    }
}
