/*
 * An ObjIntConsumer that casts its object to a SparseBitSet and calls e on it with the int
 * argument.
 */
package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.util.function.ObjIntConsumer;

public final class SparseBitSetClearer implements ObjIntConsumer {
    @Override // java.util.function.ObjIntConsumer
    public final void accept(Object obj, int i) {
        ((SparseBitSet) obj).e(i);
    }
}
