/*
 * Launches moveCardBagWithTest for a stored bag and view, and is run as a no-argument action.
 */
package club.miletor.android.filesystem.card_test;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class MoveCardBagWithTestAction implements Function0 {

    public final CardTestFragment fragment;
    public final CardBagWithTest bagWithTest;
    public final View view;

    public MoveCardBagWithTestAction(CardTestFragment fragment, CardBagWithTest bagWithTest, View view) {
        this.fragment = fragment;
        this.bagWithTest = bagWithTest;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        CardTestFragment fragment = this.fragment;
        // Runs on IO in the view model's scope, so the move keeps going when the fragment's view
        // goes away and stops only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (moveScope, c) -> fragment.moveCardBagWithTest(bagWithTest, view, c));
        return Unit.INSTANCE;
    }
}
