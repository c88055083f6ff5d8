/*
 * Adapts a stored composable lambda to a two-argument callback that receives a Composer and an
 * Integer. It calls the lambda with the two captured arguments, that composer and a flags value
 * derived from the captured flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final ComposableLambdaImpl lambda;
    public final Object arg1;
    public final Object arg2;
    public final int changedFlags;

    public ComposableLambdaInvoker(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, int i) {
        this.lambda = composableLambdaImpl;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags adjusts the saved flags, and OR-ing with 1 sets the lowest bit on
        // every call.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
        this.lambda.invoke(this.arg1, this.arg2, composer, i);
        return Unit.INSTANCE;
    }
}
