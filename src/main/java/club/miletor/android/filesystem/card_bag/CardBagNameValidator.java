/*
 * Kotlin callback with two modes set by the selector byte. Mode 0 checks a name typed for renaming
 * a card bag. It shows a toast for an empty or unchanged name, or else renames the bag on the IO
 * dispatcher. Every other selector value saves a pending cover under the entered name, also on IO.
 * The payload is a CardBagViewData for mode 0 and a Pair otherwise.
 */
package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardBagNameValidator implements Function1 {

    public final byte $switch;
    public final PackageManagePagerFragment fragment;
    public final Object payload;

    public CardBagNameValidator(PackageManagePagerFragment packageManagePagerFragment, Object obj, byte $switch) {
        this.$switch = $switch;
        fragment = packageManagePagerFragment;
        payload = obj;
    }

    @Override
    public final Object invoke(Object name) {
        switch ($switch) {
            case 0:
                name.getClass();
                String inputName = (String) name;
                // Only a zero-length name is refused here, so a name made only of spaces passes.
                if (inputName.length() == 0) {
                    String string = fragment.getString(R.string.card_bag_name_no_empty);
                    string.getClass();
                    PopupDialogManage.showToast(string);
                } else if (inputName.equals(((CardBagViewData) payload).getCardBagName())) {
                    String string = fragment.getString(R.string.card_bag_rename_equal_name);
                    string.getClass();
                    PopupDialogManage.showToast(string);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> RenameCardBagKt.renameCardBag(fragment, (CardBagViewData) payload, inputName, c));
                }
                // TRUE comes back for refused and accepted names alike, so the caller cannot tell
                // from it whether a rename started.
                return Boolean.TRUE;
            default:
                // A payload that is not a Pair throws ClassCastException here. The name is passed
                // on without a null check.
                Pair pair = (Pair) payload;
                String newName = (String) name;
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new PendingCoverSaveAction(fragment, pair, newName).run(c));
                return Unit.INSTANCE;
        }
    }

}
