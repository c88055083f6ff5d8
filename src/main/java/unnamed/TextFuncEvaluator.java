/*
 * Provides a free-reference formula function whose evaluate call passes its argument array and
 * evaluation context unchanged to TextFunction.a and returns what that call yields.
 */
package unnamed;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;
import org.apache.poi.ss.formula.functions.TextFunction;

public final class TextFuncEvaluator implements FreeRefFunction {
    @Override // org.apache.poi.ss.formula.functions.FreeRefFunction
    public final ValueEval evaluate(ValueEval[] valueEvalArr, OperationEvaluationContext operationEvaluationContext) {
        return TextFunction.a(valueEvalArr, operationEvaluationContext);
    }
}
