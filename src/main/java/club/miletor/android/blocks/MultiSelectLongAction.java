package club.miletor.android.blocks;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Action for a multi-select long press on the block with blockId.
 */
public final class MultiSelectLongAction implements Function0 {
    public final BlocksListFragment fragment;
    public final long blockId;


    public MultiSelectLongAction(BlocksListFragment blocksListFragment, long blockId) {
        this.fragment = blocksListFragment;
        this.blockId = blockId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BlocksListFragment fragment = this.fragment;
        CoroutineScope scope = ViewModelKt.getViewModelScope(fragment.getViewModel());
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // This uses the view-model scope with Dispatchers.IO, unlike the blocks scope used by
        // the focus actions, so it is tied to the ViewModel rather than to the fragment's view.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> fragment.onBlockMultiSelectLong(this.blockId, continuation));
        return Unit.INSTANCE;
    }
}
