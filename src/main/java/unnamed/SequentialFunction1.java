/*
 * Chains two Function1 callbacks: invoke passes the same argument to first and then to second,
 * ignores both results and returns Unit. With selector 0, a null first callback is skipped. The
 * other selectors call both callbacks unconditionally after touching SnapshotKt.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequentialFunction1 implements Function1 {
    public final byte selector;

    public final Function1 first;
    public final Function1 second;

    public SequentialFunction1(Function1 first, Function1 second, byte selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        byte selector = this.selector;
        Unit unit = Unit.INSTANCE;
        Function1 second = this.second;
        Function1 first = this.first;
        switch (selector) {
            case 0:
                // Only this case tolerates a missing first callback; second is still required.
                if (first != null) {
                    first.invoke(obj);
                }
                second.invoke(obj);
                return unit;
            case 1: {
                // Reading the field makes sure SnapshotKt is initialised
                Object snapshotField = SnapshotKt.a;
                first.invoke(obj);
                second.invoke(obj);
                return unit;
            }
            // Identical to case 1. Any selector other than 0 or 1 lands here, and a null first or
            // second throws NullPointerException.
            default: {
                Object snapshotField = SnapshotKt.a;
                first.invoke(obj);
                second.invoke(obj);
                return unit;
            }
        }
    }
}
