/*
 * Dispatches card item actions from a single-argument callback. Its argument is ignored and Unit
 * is always returned.
 */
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

/**
 * Modes 0 and 1 run two different card tasks (the star and the blur button) on the card view
 * model's scope with Dispatchers.IO. Any other mode changes the group through the scope from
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

                CoroutineScope scope = ViewModelKt.getViewModelScope(fragment3.getCardViewModel());
                // Each of modes 0 and 1 starts a new coroutine per call. A quick double tap
                // therefore launches two toggles.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> fragment3.toggleStar(c));
                return unit;
            }
            case 1:
            {
                Unit unit2 = Unit.INSTANCE;
                CardItemFragment fragment4 = fragment;

                CoroutineScope scope2 = ViewModelKt.getViewModelScope(fragment4.getCardViewModel());
                BuildersKt.launch(scope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> fragment4.toggleBlur(c));
                return unit2;
            }
            default:
            {
                Unit unit3 = Unit.INSTANCE;
                long cardId = fragment.cardId;
                // A cardId of -1 skips modifyGroup entirely and launches nothing.
                if (cardId == -1L) {
                    return unit3;
                }
                CardItemFragment fragment6 = fragment;
                LifecycleCoroutineScope scope3 = UiUtils.getCardScope(fragment6);
                // An empty context keeps the card scope's dispatcher, unlike the IO dispatch used
                // by modes 0 and 1.
                BuildersKt.launch(scope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> fragment6.modifyGroup(c));

                return unit3;
            }
        }
    }

}
