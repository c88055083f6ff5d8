/*
 * Applies one single-argument formula function to a ValueEval at a fixed source cell. It captures
 * the function and the source row and column indexes. On each apply it passes them, with the
 * argument, to a static helper on the function's own class, picked by kind: unary minus, unary
 * plus or Value.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.ss.formula.eval.UnaryMinusEval;
import org.apache.poi.ss.formula.eval.UnaryPlusEval;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.Fixed1ArgFunction;
import org.apache.poi.ss.formula.functions.Value;

public final class UnaryEvalApplier implements Function {
    public final byte kind;
    public final Fixed1ArgFunction function;
    public final int srcRowIndex;
    public final int srcColumnIndex;

    public UnaryEvalApplier(Fixed1ArgFunction fixed1ArgFunction, int i, int i2, byte b) {
        this.kind = b;
        this.function = fixed1ArgFunction;
        this.srcRowIndex = i;
        this.srcColumnIndex = i2;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The kind must match the function's actual class, because each branch casts to
        // UnaryMinusEval, UnaryPlusEval or Value; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return UnaryMinusEval.a((UnaryMinusEval) this.function, this.srcRowIndex, this.srcColumnIndex, (ValueEval) obj);
            case 1:
                return UnaryPlusEval.a((UnaryPlusEval) this.function, this.srcRowIndex, this.srcColumnIndex, (ValueEval) obj);
            default:
                return Value.a((Value) this.function, this.srcRowIndex, this.srcColumnIndex, (ValueEval) obj);
        }
    }
}
