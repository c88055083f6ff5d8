/*
 * Callback with no arguments that, when invoked, launches a coroutine to clear the fragment's
 * records on the IO dispatcher in the block view model's scope, and returns Unit without waiting
 * for it.
 */
package club.miletor.android.blocks.amdt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardAmdtLaunchAction implements Function0<Unit> {
    public final CardAmdtFragment fragment;

    public CardAmdtLaunchAction(CardAmdtFragment cardAmdtFragment) {
        this.fragment = cardAmdtFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The job belongs to the view model scope, so clearing the view model cancels it even if
        // it has not finished.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getBlockViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> this.fragment.clearRecords(c));
        return Unit.INSTANCE;
    }
}
