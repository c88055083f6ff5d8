/*
 * Packs two no-argument actions on a card-link block into one callback, both keyed by the block's
 * fixed id. Kind 0 resets the adapter's editing state, and any other kind forwards a long click to
 * the adapter's blocks fragment.
 */
package unnamed;

import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.blocktypes.CardLinkBlockData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardLinkBlockAction implements Function0 {
    public final byte kind;
    public final BlocksListRVAdapter adapter;
    public final CardLinkBlockData data;

    public CardLinkBlockAction(BlocksListRVAdapter adapter, CardLinkBlockData data, byte type) {
        this.kind = type;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        CardLinkBlockData card = this.data;
        switch (this.kind) {
            case 0:
                this.adapter.resetEditingState(card.getBlockId().getFixed());
                break;
            default:
                // This branch returns Boolean.TRUE, not Unit, so the result type differs between
                // the two kinds.
                this.adapter.getBlocksFragment().onCardLinkLongClick(card.getBlockId().getFixed());
                return Boolean.TRUE;
        }
        return Unit.INSTANCE;
    }
}
