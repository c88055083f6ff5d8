/*
 * Kotlin one-argument callback that, when invoked with the clicked view, starts a coroutine
 * calling the dialog's setMemoryLevel with the captured view holder and adapter. The view only has
 * to be non-null. invoke returns as soon as the coroutine is launched, before the level is
 * changed, so callers must not expect the new level to be visible yet.
 */
package club.miletor.android.filesystem.card;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import club.miletor.android.utils.ViewModelFactoryKt;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardMemoryLevelClickListener implements Function1 {

    public final CardMemoryLevelDialog dialog;
    public final BindingAdapter.BindingViewHolder viewHolder;
    public final BindingAdapter adapter;

    public CardMemoryLevelClickListener(CardMemoryLevelDialog cardMemoryLevelDialog, BindingAdapter.BindingViewHolder bindingViewHolder, BindingAdapter bindingAdapter) {
        this.dialog = cardMemoryLevelDialog;
        this.viewHolder = bindingViewHolder;
        this.adapter = bindingAdapter;
    }

    @Override
    public final Object invoke(Object view) {
        // getClass throws NullPointerException for a null view, so a null argument fails here
        // before any coroutine is launched.
        view.getClass();
        final CardMemoryLevelDialog dialog = this.dialog;

        // The scope comes from the dialog's view model (the same instance its delegate holds). The IO
        // dispatcher keeps this work off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(new ViewModelProvider(dialog, ViewModelFactoryKt.allViewModelFactory).get(CardMemoryLevelDialog.CardMemoryLevelViewModel.class)), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> dialog.setMemoryLevel(viewHolder, adapter, c));

        // Function1 must return an object, and Unit.INSTANCE is Kotlin's no-value result.
        return Unit.INSTANCE;
    }
}
