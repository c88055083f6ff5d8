/*
 * Handles clicks on a card-bag test row, picking one of three actions from a fixed kind byte. Each
 * action looks up the row's item through the adapter at the holder's current binding position, and
 * does nothing when that lookup returns null. Kind 0 navigates to the grouping screen for the
 * item's card bag. Kind 1 passes the item and clicked view to the adapter's selection handler. Any
 * other kind opens a confirmation dialog. The adapter supplies both the items and the fragment
 * used for navigation and strings.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.filesystem.card_test.CardBagTestAdapter;
import club.miletor.android.filesystem.card_test.CardBagWithTest;
import club.miletor.android.filesystem.card_test.CardTestFragment;
import club.miletor.android.filesystem.card_test.MoveCardBagWithTestAction;
import club.miletor.android.filesystem.card_test.TestCardBagViewHolder;
import club.miletor.android.utils.PopupDialogManage;

public final class CardBagTestClickListener implements View.OnClickListener {
    // 0: open the test, 1: show the item's options, otherwise: confirm removal
    public final byte kind;
    public final CardBagTestAdapter adapter;
    public final TestCardBagViewHolder holder;

    /**
     * Arguments come in a different order from the fields; the trailing byte becomes kind.
     */
    public CardBagTestClickListener(
            CardBagTestAdapter cardBagTestAdapter,
            TestCardBagViewHolder holder,
            byte id) {
        kind = id;
        adapter = cardBagTestAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read from the holder at click time rather than stored, so it follows the
        // row if items shift after this listener is built.
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (this.kind) {
            case 0: {
                // A null result from peek means no item is available at that position, so the
                // click is ignored.
                CardBagWithTest test = (CardBagWithTest) adapter.peek(viewHolder.getBindingAdapterPosition());
                if (test != null) {
                    CardTestFragment fragment = adapter.getCardTestFragment();
                    NavController controller = FragmentKt.findNavController(fragment);
                    NavDestination destination = controller.getCurrentDestination();
                    // only navigate while still on the test list screen
                    if (destination != null && destination.getId() == R.id.cardTestFragment) {
                        // Only the item's card bag id travels to the next screen, not the whole
                        // item.
                        controller.navigate(HomeNavDirections.Companion.actionGlobalGroupingFragmentForTest(test.getCardBagId()));
                    }
                }
                return;
            }
            case 1: {
                CardBagWithTest test = (CardBagWithTest) adapter.peek(viewHolder.getBindingAdapterPosition());
                if (test != null) {
                    adapter.changeCardBagSelection(test, v);
                }
                return;
            }
            default: {
                // This lookup and null check are the same as in the other branches.
                CardBagWithTest test = (CardBagWithTest) adapter.peek(viewHolder.getBindingAdapterPosition());
                if (test != null) {
                    CardTestFragment fragment = adapter.getCardTestFragment();
                    String title = fragment.getString(R.string.card_test_remove_title);
                    String text = fragment.getString(R.string.card_test_remove_text);
                    // Nothing is removed here. Removal is left to MoveCardBagWithTestAction, which
                    // is handed to the dialog along with the fragment, item and clicked view.
                    PopupDialogManage.showAlertDialog(title, text, new MoveCardBagWithTestAction(fragment, test, v), null);
                }
                return;
            }
        }
    }
}
