/*
 * Implements a double-to-double operator by passing both wrapped operators and the operand to one
 * of two static helpers on FailableDoubleUnaryOperator. Opcode 0 selects one helper and any other
 * value selects the other.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/** Applies a combination of the operators {@code first} and {@code second}, chosen by opcode. */
public final class DoubleOperatorCombiner implements FailableDoubleUnaryOperator {
    public final byte opcode;
    /**
     * Both operators are stored as given and are handed over again on every applyAsDouble call.
     */
    public final FailableDoubleUnaryOperator first;
    public final FailableDoubleUnaryOperator second;

    public DoubleOperatorCombiner(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator second, byte opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final double applyAsDouble(double operand) {
        switch (opcode) {
            case 0:
                return FailableDoubleUnaryOperator.a(first, second, operand);
            default:
                return FailableDoubleUnaryOperator.d(first, second, operand);
        }
    }
}
