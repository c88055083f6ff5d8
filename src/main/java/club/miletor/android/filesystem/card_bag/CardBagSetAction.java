package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared action for three card bag menu entries, chosen by $switch.
 */
public final class CardBagSetAction implements Function0 {

    public final byte $switch;
    public final PackageManagePagerFragment fragment;
    public final CardBagViewData data;

    public CardBagSetAction(PackageManagePagerFragment packageManagePagerFragment, CardBagViewData cardBagViewData, byte $switch) {
        this.$switch = $switch;
        fragment = packageManagePagerFragment;
        data = cardBagViewData;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched. Any other value falls to the default body, the $10 variant.
        switch ($switch) {
            case 0:
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PackageManagePagerFragment$cardBagSet$1$1$1$1$1(data, fragment, null));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PackageManagePagerFragment$cardBagSet$1$1$1$9$1$1(data, fragment, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PackageManagePagerFragment$cardBagSet$1$1$1$10$1$1(data, fragment, null));
                return Unit.INSTANCE;
        }
    }

}
