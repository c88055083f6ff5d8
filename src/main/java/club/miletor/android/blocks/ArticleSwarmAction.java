/*
 * A no-argument callback that, when invoked, starts a coroutine in the fragment's view-model scope
 * for the block at index, choosing one of three coroutine bodies by kind, and returns Unit right
 * after launching without waiting for that coroutine.
 */
package club.miletor.android.blocks;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ArticleSwarmAction implements Function0 {
    public final BlocksListFragment fragment;
    public final int index;
    /**
     * kind picks the coroutine body: 0 and 1 each pick their own, and any other value falls
     * through to the third.
     */
    public final byte kind;


    public ArticleSwarmAction(BlocksListFragment blocksListFragment, int index, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        BlocksListFragment blocksListFragment = this.fragment;
        switch (kind) {
            case 0:
                // Each branch hands the fragment and index to its coroutine body with a null
                // continuation; the body runs under the view model's scope, so it is cancelled
                // when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$onArticleSwarmClicked$1$2$1$1$1(blocksListFragment, index, null));
                break;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$onArticleSwarmClicked$1$2$1$2$1(blocksListFragment, index, null));
                break;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(blocksListFragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$onArticleSwarmClicked$1$2$1$3$1(blocksListFragment, index, null));
                break;
        }
        return unit;
    }
}
