package club.miletor.android.blocks.amdt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Launch callback with no argument. The started work runs in the block view model's scope and
 * outlives the fragment view.
 */
public final class CardAmdtLaunchAction implements Function0 {
    public final CardAmdtFragment fragment;

    public CardAmdtLaunchAction(CardAmdtFragment cardAmdtFragment) {
        this.fragment = cardAmdtFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuildersKt.c(ViewModelKt.getViewModelScope(this.fragment.getBlockViewModel()), DefaultIoScheduler.d, null, new CardAmdtFragment$onViewCreated$1$1$1(this.fragment, null), 2);
        return Unit.INSTANCE;
    }
}
