/*
 * Adapts an IOComparator into an IOBinaryOperator by handing the stored comparator and both
 * operands to one of two static IOBinaryOperator helpers.
 */
package unnamed;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;

public final class ComparatorBinaryOperator implements IOBinaryOperator {
    public final byte type;
    public final IOComparator value;

    public ComparatorBinaryOperator(IOComparator comparator, byte type) {
        this.type = type;
        this.value = comparator;
    }

    @Override
    public final Object apply(Object value, Object defaultIfNull) {
        byte type = this.type;
        IOComparator comparator = this.value;
        // Type 0 picks helper c; every other value, negatives included, picks helper a.
        switch (type) {
            case 0:
                return IOBinaryOperator.c(comparator, value, defaultIfNull);
            default:
                return IOBinaryOperator.a(comparator, value, defaultIfNull);
        }
    }
}
