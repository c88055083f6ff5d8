/*
 * Forwards a tap on a card-link block to the adapter's openCardLink, passing the block and view
 * holder captured when the listener was built. The listener keeps no other state, so one instance
 * serves one bound block.
 */
package club.miletor.android.filesystem.card;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.blocks.blocktypes.CardLinkBlockData;
import club.miletor.android.blocks.view_holder.showblock.UneditedCardLinkViewHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardLinkClickListener implements View.OnClickListener {

    public final CardRvAdapter adapter;
    public final CardLinkBlockData block;
    public final UneditedCardLinkViewHolder holder;

    /**
     * All three references are stored as given and none is checked here, so a null adapter only
     * fails later, when a click calls openCardLink.
     */
    public CardLinkClickListener(CardRvAdapter cardRvAdapter, CardLinkBlockData cardLinkBlockData, UneditedCardLinkViewHolder uneditedCardLinkViewHolder) {
        this.adapter = cardRvAdapter;
        this.block = cardLinkBlockData;
        this.holder = uneditedCardLinkViewHolder;
    }

    @Override
    public final void onClick( android.view.View it) {
        final CardRvAdapter adapter = this.adapter;
        // The lookup runs in the adapter's lifecycle scope. The clicked view is not used.
        adapter.openCardLink(block, holder);
    }
}
