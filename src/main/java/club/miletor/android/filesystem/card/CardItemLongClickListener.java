/*
 * Handles a long press on an anchor row. It vibrates, then launches setAnchorMarkState on the item
 * view model's scope with the card id and the row's block id. Returning true tells Android the
 * long press was consumed, so no click follows.
 */
package club.miletor.android.filesystem.card;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;

import com.drake.brv.BindingAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CardItemLongClickListener implements View.OnLongClickListener {
    public final CardItemFragment fragment;
    public final BindingAdapter adapter;
    public final BindingAdapter.BindingViewHolder holder;

    public CardItemLongClickListener(CardItemFragment cardItemFragment, BindingAdapter bindingAdapter, BindingAdapter.BindingViewHolder bindingViewHolder) {
        fragment = cardItemFragment;
        adapter = bindingAdapter;
        holder = bindingViewHolder;
    }

    @Override
    public final boolean onLongClick(View p0) {
        CardItemFragment itemFragment = fragment;

        Context context1 = itemFragment.requireContext();

        AppKt.vibrate2(context1, 60L, 20);

        // The model is looked up inside the coroutine by the holder's layout position at the time
        // the task runs, not at the time of the press.
        BuildersKt.launch(ViewModelKt.getViewModelScope(itemFragment.getItemViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (markScope, c) -> CardViewModelSetAnchorMarkStateKt.setAnchorMarkState(itemFragment.getItemViewModel(), itemFragment.cardId, ((CardViewModel.AnchorData) adapter.getModel(holder.getLayoutPosition())).getBlockId(), (Continuation) c));
        return true;
    }
}
