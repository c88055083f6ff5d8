/*
 * Captures a composable lambda together with its single argument and change flags. This lets the
 * lambda be re-run later as a two-argument function that receives the composer and a changed
 * value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker2 implements Function2 {
    public final ComposableLambdaImpl composable;
    public final Object value;
    public final int changedFlags;

    public ComposableLambdaInvoker2(ComposableLambdaImpl composable, Object value, int changedFlags) {
        this.composable = composable;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The incoming changed value is only null-checked and then ignored. The flags passed on
        // are the captured ones, run through RecomposeScopeImplKt.a and OR-ed with 1, so the
        // lowest bit is always set.
        this.composable.c(this.value, composer, RecomposeScopeImplKt.a(this.changedFlags) | 1);
        return Unit.INSTANCE;
    }
}
