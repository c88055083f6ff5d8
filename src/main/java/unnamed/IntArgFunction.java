/*
 * Binds an int as the first argument of one of four static helpers and exposes the pair as a
 * Function over the remaining argument. Kind 0 expects an Integer input and kind 1 a String. Kind
 * 2 and all other kinds expect a DomImpl.Dom, and a wrong input type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.compress.harmony.unpack200.CpBands;
import org.apache.poi.util.BitFieldFactory;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class IntArgFunction implements Function
{
    public final byte kind;
    public final int value;
    
    public IntArgFunction(final int value, final byte kind) {
        this.kind = kind;
        this.value = value;
    }
    
    @Override
    public final Object apply(final Object o) {
        // The byte widens to int with its sign kept, so a negative kind reaches the default
        // branch.
        final int kind = this.kind;
        final int value = this.value;
        Object r = null;
        switch (kind) {
            default: {
                r = DomImpl.z0(value, (DomImpl.Dom)o);
                break;
            }
            case 2: {
                r = DomImpl.r(value, (DomImpl.Dom)o);
                break;
            }
            case 1: {
                r = CpBands.r(value, (String)o);
                break;
            }
            case 0: {
                r = BitFieldFactory.a(value, (Integer)o);
                break;
            }
        }
        return r;
    }
}
