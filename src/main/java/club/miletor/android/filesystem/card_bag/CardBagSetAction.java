package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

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
                BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), null, new PackageManagePagerFragment$cardBagSet$1$1$1$1$1(data, fragment, null), 2);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), null, new PackageManagePagerFragment$cardBagSet$1$1$1$9$1$1(data, fragment, null), 2);
                return Unit.INSTANCE;
            default:
                BuildersKt.c(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), null, new PackageManagePagerFragment$cardBagSet$1$1$1$10$1$1(data, fragment, null), 2);
                return Unit.INSTANCE;
        }
    }

}
