/*
 * Calls a three-argument composable lambda's f again with the captured arguments when invoked with
 * a Composer. The changed argument of invoke is unboxed and then ignored, because the mask is
 * rebuilt from the captured changedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvokeFunction implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int changedFlags;
    public final ComposableLambdaImpl composable;

    public ComposableInvokeFunction(ComposableLambdaImpl composable, Object firstArg, Object secondArg, Object thirdArg, int changedFlags) {
        this.composable = composable;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The value returned by RecomposeScopeImplKt.a is ORed with 1, so the lowest bit is always
        // set in the mask that f receives, whatever changedFlags holds.
        this.composable.f(this.firstArg, this.secondArg, this.thirdArg, composer, RecomposeScopeImplKt.a(this.changedFlags) | 1);
        return Unit.INSTANCE;
    }
}
