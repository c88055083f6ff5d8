/*
 * Starts one of two card button tasks. Each launch returns right away and the task runs later in
 * the card scope.
 */
package club.miletor.android.filesystem.card;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Mode 0 runs one card task with no dispatcher given. Any other mode runs another task with
 * Dispatchers.IO. Both use the scope from UiUtils.getCardScope.
 */
public final class CardItemButtonClickListener implements View.OnClickListener {
    public final byte mode;
    public final CardItemFragment fragment;

    public CardItemButtonClickListener(CardItemFragment cardItemFragment, byte b) {
        this.mode = b;
        this.fragment = cardItemFragment;
    }

    @Override
    public final void onClick(View p0){
        switch (mode) {
            case 0:{
                CardItemFragment fragment2 = fragment;
                // With an empty context, this task runs on whatever dispatcher the card scope
                // already has, not on IO.
                BuildersKt.launch(UiUtils.getCardScope(fragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CardItemFragment$buttonSetClick$10$1(fragment2, null));
                break;
            }
            default:{
                CardItemFragment fragment3 = fragment;
                LifecycleCoroutineScopeImpl scope = UiUtils.getCardScope(fragment3);
                CoroutineDispatcher defaultScheduler2 = Dispatchers.getDefault();
                // This task differs from mode 0 only in being forced onto Dispatchers.IO.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CardItemFragment$buttonSetClick$11$1(fragment3, null));
                break;
            }
        }
    }
}
