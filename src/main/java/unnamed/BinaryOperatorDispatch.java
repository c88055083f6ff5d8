/*
 * Adapts an IOBinaryOperator to a plain BinaryOperator. The kind byte chosen at construction picks
 * which of four static helpers receives the operator and both arguments.
 */
package unnamed;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOStream;

public final class BinaryOperatorDispatch implements BinaryOperator {
    public final byte kind;
    public final IOBinaryOperator operator;

    public BinaryOperatorDispatch(IOBinaryOperator operator, byte kind) {
        this.kind = kind;
        this.operator = operator;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.IOBinaryOperator.d(this.operator, obj, obj2);
            case 1:
                return IOStream.P(this.operator, obj, obj2);
            case 2:
                return IOStream.V(this.operator, obj, obj2);
            // Any kind other than 0, 1 or 2, including a negative byte, falls through to this
            // helper.
            default:
                return IOStream.T0(this.operator, obj, obj2);
        }
    }
}
