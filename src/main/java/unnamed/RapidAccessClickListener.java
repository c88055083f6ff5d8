/*
 * Click listener for one row of the rapid access list. On each click it asks the adapter for the
 * item now at the holder's binding adapter position, so it acts on current data rather than data
 * captured at bind time. Kind 0 opens a card bag through the adapter's fragment, and any other
 * kind passes the item and the clicked view to the adapter's handleItemClick.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.R;
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid;
import club.miletor.android.filesystem.rapidaccess.RapidAccessAdapter;
import club.miletor.android.filesystem.rapidaccess.RapidAccessCardBag;
import club.miletor.android.filesystem.rapidaccess.RapidAccessFragment;
import club.miletor.android.filesystem.rapidaccess.RapidCardBag;
import club.miletor.android.utils.LifecycleViewHolder;

public final class RapidAccessClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 selects card bag opening, and any other value selects the
     * general handler.
     */
    public final byte kind;
    public final RapidAccessAdapter adapter;
    public final LifecycleViewHolder holder;

    public RapidAccessClickListener(RapidAccessAdapter adapter, LifecycleViewHolder holder, byte b1) {
        this.kind = b1;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // ---- CardBag click ----
            case 0: {
                RapidAccessAdapter adapter = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;

                InterfaceRapid rapid = (InterfaceRapid) adapter.peek(holder.getBindingAdapterPosition());
                // A null item from peek ends the click with no action.
                if (rapid == null) {
                    break;
                }
                RapidAccessFragment fragment = adapter.getFragment();
                // Only a RapidCardBag opens, and only while the view model is not in multi-select. Any
                // other item type does nothing in this branch.
                if (rapid instanceof RapidCardBag) {
                    RapidCardBag cardBag = (RapidCardBag) rapid;
                    if (!fragment.getViewMode().isRecycleMultiSelect()) {
                        // Open the card bag from the rapid access screen
                        RapidAccessCardBag cb = cardBag.getCardBag();
                        // Passes the card bag's id and learn-new-card order, with
                        // R.id.rapidAccessFragment as the third argument.
                        fragment.openCardBag(cb.getCardBagId(), cb.getLearnNewCardOrder(), R.id.rapidAccessFragment);
                    }
                } else {
                    fragment.getClass();
                }
                break;
            }

            // ---- Standard click ----
            default: {
                RapidAccessAdapter adapter = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;
                InterfaceRapid rapid = (InterfaceRapid) adapter.peek(holder.getBindingAdapterPosition());
                if (rapid != null) {
                    view.getClass();  // may throw NPE
                    // Any item type reaches the adapter here, unlike kind 0, which acts only on
                    // RapidCardBag.
                    adapter.handleItemClick(rapid, view);
                }
                break;
            }
        }
    }
}
