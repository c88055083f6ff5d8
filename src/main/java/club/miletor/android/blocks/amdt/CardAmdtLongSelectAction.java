/*
 * One-argument callback that takes an item id and asks the fragment to toggle that item's star, in
 * a coroutine on the IO dispatcher in the block view model's scope; it returns Unit at once.
 */
package club.miletor.android.blocks.amdt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardAmdtLongSelectAction implements Function1 {
    public final CardAmdtFragment fragment;

    public CardAmdtLongSelectAction(CardAmdtFragment cardAmdtFragment) {
        this.fragment = cardAmdtFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast to Long happens inside the coroutine, so an argument of another type fails
        // there and not at the call site.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getBlockViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> this.fragment.toggleStar((Long) obj, c));
        return Unit.INSTANCE;
    }
}
