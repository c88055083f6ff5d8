/*
 * Adapts one of four two-argument operations to java.util.function.BiFunction, so one class can
 * stand in for each of them. The kind byte fixed at construction picks the call, and the target
 * object is passed through as that call's first argument.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.poi.ss.formula.eval.RelationalOperationEval;
import org.apache.poi.ss.formula.eval.TwoOperandNumericOperation;
import org.apache.poi.ss.formula.eval.ValueEval;

public final class BinaryOperandFunction implements BiFunction {
    public final byte kind;
    public final Object target;

    public BinaryOperandFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object o0, Object o1) {
        byte kind = this.kind;
        Object target = this.target;
        // Kind 2 goes to the relational evaluator, kinds 0 and 1 to the two failable helpers, and
        // every other value to the numeric operation. A target or operand of the wrong type for
        // its kind throws ClassCastException.
        return switch (kind) {
            default -> TwoOperandNumericOperation.a((TwoOperandNumericOperation) target, (ValueEval) o0, (ValueEval) o1);
            case 2 -> RelationalOperationEval.a((RelationalOperationEval) target, (ValueEval) o0, (ValueEval) o1);
            case 0 -> Failable.t((FailableBiFunction) target, o0, o1);
            case 1 -> Functions.e((Functions.FailableBiFunction) target, o0, o1);
        };
    }
}
