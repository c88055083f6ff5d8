/*
 * Handles a popup menu choice for one rapid-access card or card bag. invoke reads the chosen
 * item's id: delete removes that entry's rapid state by its id, multiSelect switches the view
 * model into multi-select and then passes the entry's id to incOrDecMultiSelectId, and any other
 * id does nothing. The menu item, fragment and entry are fixed at construction, and the view model
 * is fetched from the fragment on each call.
 */
package club.miletor.android.filesystem.rapidaccess;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineStart;

public final class RapidMenuItemAction implements Function0 {
    public final MenuItem menuItem;
    public final RapidAccessFragment fragment;
    public final InterfaceRapid card;

    public RapidMenuItemAction(MenuItem menuItem, RapidAccessFragment fragment, InterfaceRapid card) {
        this.menuItem = menuItem;
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        long cardId;
        int itemId = menuItem.getItemId();
        RapidAccessFragment fragment = this.fragment;
        InterfaceRapid interfaceRapid = this.card;
        if (itemId != R.id.delete) {
            if (itemId == R.id.multiSelect) {
                fragment.getViewMode().changeRecycleMultiSelectState(true);
                RapidAccessViewMode viewMode = fragment.getViewMode();
                // Only RapidCard and RapidCardBag carry an id. Any other InterfaceRapid throws
                // NoWhenBranchMatchedException.
                if (interfaceRapid instanceof RapidCard) {
                    cardId = ((RapidCard) interfaceRapid).getCard().getCardId();
                } else if (interfaceRapid instanceof RapidCardBag) {
                    cardId = ((RapidCardBag) interfaceRapid).getCardBag().getCardBagId();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                viewMode.incOrDecMultiSelectId(cardId);
            }
        } else {
            // A RapidCard gives its card id and a RapidCardBag its bag id, so a bag with id 7 ends
            // in removeRapidState(7).
            RapidAccessViewMode viewMode2 = fragment.getViewMode();
            if (interfaceRapid instanceof RapidCard) {
                cardId = ((RapidCard) interfaceRapid).getCard().getCardId();
            } else if (interfaceRapid instanceof RapidCardBag) {
                cardId = ((RapidCardBag) interfaceRapid).getCardBag().getCardBagId();
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // The id is boxed to Long because removeRapidState takes an object id that can also be
            // null, as the clear action passes.
            viewMode2.removeRapidState(Long.valueOf(cardId));
        }
        return Unit.INSTANCE;
    }
}
