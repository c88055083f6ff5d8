/*
 * A one-argument callback whose kind picks its job: kind 0 takes a pasted string and, when it is
 * non-empty, starts a coroutine that pastes it as blocks at the position held in payload, while
 * any other kind takes a clicked view and starts a coroutine running the fragment's multiple-state
 * action on the Button held in payload. Both coroutines run in the fragment's view-model scope.
 */
package club.miletor.android.blocks;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MultiActionHandler implements Function1 {
    /**
     * payload's type depends on kind: an Integer position for kind 0 and a Button otherwise; a
     * mismatch throws ClassCastException, for kind 0 only once the coroutine runs.
     */
    public final Object payload;
    public final BlocksListFragment fragment;
    public final byte kind;


    public MultiActionHandler(byte kind, BlocksListFragment blocksListFragment, Object payload) {
        this.kind = kind;
        this.fragment = blocksListFragment;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object position = this.payload;
                BlocksListFragment blocksListFragment = this.fragment;
                String str = (String) obj;
                str.getClass();
                // An empty string launches nothing, yet the branch still returns TRUE, so the
                // caller sees the same result either way.
                if (str.length() > 0) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> blocksListFragment.multiPasteBlock((Integer) position, str, continuation));
                }
                return Boolean.TRUE;
            default:
                // The cast happens before the launch, so a payload that is not a Button fails on
                // the calling thread.
                Button button = (Button) this.payload;
                ((View) obj).getClass();
                CoroutineScope scope = ViewModelKt.getViewModelScope(this.fragment.getViewModel());
                // Runs in the view-model scope with the IO dispatcher, unlike the paste branch.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> this.fragment.multipleStateAction(button, continuation));
                return Unit.INSTANCE;
        }
    }
}
