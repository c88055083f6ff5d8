package club.miletor.android.filesystem.card;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import unnamed.UiUtils;

/**
 * Modes 0 and 1 run two different card tasks on the card view model's scope with
 * DefaultIoScheduler. Any other mode changes the group through the scope from
 * UiUtils.getCardScope.
 */
public final class CardItemClickHandler implements Function1 {
    public final byte mode;
    public final CardItemFragment fragment;

    public CardItemClickHandler(CardItemFragment cardItemFragment, byte b) {
        mode = b;
        fragment = cardItemFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
            {
                Unit unit = Unit.INSTANCE;
                CardItemFragment fragment3 = fragment;

                CloseableCoroutineScope scope = ViewModelKt.a(fragment3.getCardViewModel());
                DefaultScheduler defaultScheduler = Dispatchers.a;
                BuildersKt.c(scope, DefaultIoScheduler.INSTANCE, null, new CardItemFragment$buttonSetClick$3$1(fragment3, null), 2);
                return unit;
            }
            case 1:
            {
                Unit unit2 = Unit.INSTANCE;
                CardItemFragment fragment4 = fragment;

                CloseableCoroutineScope scope2 = ViewModelKt.a(fragment4.getCardViewModel());
                DefaultScheduler defaultScheduler2 = Dispatchers.a;
                BuildersKt.c(scope2, DefaultIoScheduler.INSTANCE, null, new CardItemFragment$buttonSetClick$4$1(fragment4, null), 2);
                return unit2;
            }
            default:
            {
                Unit unit3 = Unit.INSTANCE;
                long cardId = fragment.cardId;
                // A cardId of -1 skips the group change entirely and returns at once.
                if (cardId == -1L) {
                    return unit3;
                }
                CardItemFragment fragment6 = fragment;
                LifecycleCoroutineScopeImpl scope3 = UiUtils.getCardScope(fragment6);
                // Unlike modes 0 and 1, no dispatcher is passed for the group change.
                BuildersKt.c(scope3, null, null, new CardItemFragment$modifyGroup$1(fragment6, null), 3);

                return unit3;
            }
        }
    }

}
