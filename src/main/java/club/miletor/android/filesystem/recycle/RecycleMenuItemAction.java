/*
 * Handles a popup menu choice for one card in the recycle bin, identified by the cardId fixed at
 * construction. invoke switches on the chosen item's id: move hands a one-element id list to the
 * fragment's modifyCardBag, delete shows an alert dialog carrying a QueryFactory built for this
 * card, and multiple turns on multi-select before passing the card's id to the view model. Any
 * other id does nothing.
 */
package club.miletor.android.filesystem.recycle;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.QueryFactory;
import kotlinx.coroutines.CoroutineStart;

public final class RecycleMenuItemAction implements Function0 {
    public final MenuItem menuItem;
    public final RecycleBinFragment fragment;
    public final long cardId;

    public RecycleMenuItemAction(MenuItem menuItem, RecycleBinFragment fragment, long cardId) {
        this.menuItem = menuItem;
        this.fragment = fragment;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke() {
        int itemid = menuItem.getItemId();
        RecycleBinFragment fragment = this.fragment;
        long cardId = this.cardId;

        switch (itemid){
            case R.id.recycleMoveCard:
                // modifyCardBag takes a list of ids, so this single card is wrapped; cardId 42
                // becomes [42].
                fragment.modifyCardBag(CollectionsKt.listOf(Long.valueOf(cardId)));
                return Unit.INSTANCE;
            case R.id.recycleDeleteCard:
                String title = fragment.getString(R.string.recycle_manage_delete_alert_title);
                title.getClass();
                String message = fragment.getString(R.string.recycle_manage_delete_single_card_alert_title);
                message.getClass();
                // Nothing is deleted here; the dialog gets a QueryFactory holding the fragment,
                // this card id and type 1, and its last argument is null.
                PopupDialogManage.showAlertDialog(title, message, new QueryFactory(fragment, cardId, (byte)1), null);
                return Unit.INSTANCE;
            case R.id.recycleMultipleCard:
                RecycleViewMode viewModel = fragment.getViewModel();
                MutableStateFlow mutableStateFlow = viewModel.getMultiSelectFlow();
                mutableStateFlow.setValue(Boolean.TRUE);
                viewModel.changeRecycleMultiSelectCardId(cardId);
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
