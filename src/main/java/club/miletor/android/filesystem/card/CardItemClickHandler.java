package club.miletor.android.filesystem.card;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Changes the card's group through the scope from UiUtils.getCardScope.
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
            default:
            {
                Unit unit3 = Unit.INSTANCE;
                long cardId = fragment.cardId;
                // A cardId of -1 skips the group change entirely and returns at once.
                if (cardId == -1L) {
                    return unit3;
                }
                CardItemFragment fragment6 = fragment;
                LifecycleCoroutineScope scope3 = UiUtils.getCardScope(fragment6);
                // No dispatcher is passed for the group change.
                BuildersKt.launch(scope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> fragment6.modifyGroup(c));

                return unit3;
            }
        }
    }

}
