/*
 * Kotlin no-argument action that starts one card-bag operation for the stored bag data, chosen by
 * the selector byte. Each branch launches a suspend call on the IO dispatcher in the card-bag view
 * model's scope and returns before it finishes.
 */
package club.miletor.android.filesystem.card_bag;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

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
        // 0 deletes the cover, 1 merges the bag's cards into one card; any other value merges across its groups.
        switch ($switch) {
            case 0:
                // The whole bag data is handed over, not just its id, unlike the two merge
                // branches below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ApplyCardBagSetKt.applyCardBagSet(fragment, data, c));
                return Unit.INSTANCE;
            case 1:
                // The merges differ only in the flag passed with the bag id. False is used here
                // and true below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> fragment.mergeCardBagWithCard(data.getCardBagId(), false, c));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> fragment.mergeCardBagWithCard(data.getCardBagId(), true, c));
                return Unit.INSTANCE;
        }
    }

}
