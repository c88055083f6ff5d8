/*
 * Adapts an int index to one of two static helpers, chosen by a kind byte fixed at construction,
 * and passes each the same captured argument array.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;
import org.apache.commons.lang3.ClassUtils;

public final class ArrayElementFactory implements IntFunction {
    public final byte kind;
    public final Object[] args;

    public ArrayElementFactory(Object[] objArr, byte b) {
        this.kind = b;
        this.args = objArr;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int p0) {
        switch (this.kind) {
            case 0:
                return ClassUtils.h(p0, this.args);
            // Kind 1 and every other value besides 0 share this branch.
            default:
                return Messages.a(p0, this.args);
        }
    }
}
