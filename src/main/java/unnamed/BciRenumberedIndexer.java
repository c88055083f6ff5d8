package unnamed;

import java.util.List;
import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.unpack200.AttributeLayout;
import org.apache.commons.compress.harmony.unpack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.bytecode.BCIRenumberedAttribute;

public final class BciRenumberedIndexer implements IntUnaryOperator {
    public final byte mode;
    public final Object first;
    public final Object second;

    /**
     * Mode 0 needs first to be a List and second an int[], and every other mode needs a ClassBands
     * and an AttributeLayout[]. A mismatch is only detected, as ClassCastException, when
     * applyAsInt runs.
     */
    public BciRenumberedIndexer(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        byte b = this.mode;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (b) {
            case 0:
                return BCIRenumberedAttribute.a((List) firstValue, (int[]) secondValue, i);
            default:
                return ClassBands.n((ClassBands) firstValue, (AttributeLayout[]) secondValue, i);
        }
    }
}
