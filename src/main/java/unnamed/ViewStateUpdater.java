package unnamed;

import club.miletor.android.App.Companion.CardAspectRatio;
import club.miletor.android.App;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Writes the value held in triple.getThird() into stateFlow. The argument given to invoke() is ignored, and
 * Unit is always returned.
 */
public final class ViewStateUpdater implements Function1 {

    public final MutableStateFlow stateFlow;
    public final Triple triple;
    // Selects which update invoke() performs.
    public final byte kind;

    public ViewStateUpdater(MutableStateFlow mutableStateFlow, Triple triple, byte kind) {
        this.kind = kind;
        this.stateFlow = mutableStateFlow;
        this.triple = triple;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Triple triple = this.triple;
        MutableStateFlow mutableStateFlow = this.stateFlow;
        switch (i) {
            case 0:
                // Selecting the current ratio again resets it to the default.
                mutableStateFlow.setValue(mutableStateFlow.getValue() == triple.getThird() ? CardAspectRatio.RATION_DEFAULT : (CardAspectRatio) triple.getThird());
                return unit;
            // Kinds 1, 2 and every other value act the same: triple.getThird() is stored as is and never
            // toggled back to a default.
            case 1:
                mutableStateFlow.setValue(triple.getThird());
                return unit;
            case 2:
                mutableStateFlow.setValue(triple.getThird());
                return unit;
            default:
                mutableStateFlow.setValue(triple.getThird());
                return unit;
        }
    }
}
