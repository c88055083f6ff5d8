/*
 * Turns an int into a value by calling one of three static helpers with a shared String array and
 * a target, so the call can be passed where an IntFunction is expected.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.BandSet;
import org.apache.commons.lang3.StringUtils;

public final class ArrayElementFunction implements IntFunction {
    public final byte kind;
    public final Object target;
    public final String[] strings;

    /**
     * Fixes kind to 1, so apply always goes to ClassBands.e with this bands object.
     */
    public ArrayElementFunction(ClassBands classBands, String[] strings) {
        this.kind = 1;
        this.target = classBands;
        this.strings = strings;
    }

    /**
     * The target's runtime type must match kind, or the cast in apply throws ClassCastException:
     * an int[] for 0, a ClassBands for 1, a String for any other value.
     */
    public ArrayElementFunction(String[] strings, Serializable target, byte kind) {
        this.kind = kind;
        this.strings = strings;
        this.target = target;
    }

    @Override
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return BandSet.b(this.strings, (int[]) this.target, i);
            case 1:
                return ClassBands.e((ClassBands) this.target, this.strings, i);
            default:
                return StringUtils.a(this.strings, (String) this.target, i);
        }
    }
}
