/*
 * A two-argument callback for a to-do checkbox change that null-checks the checked flag and the
 * style and then saves the focused article.
 */
package club.miletor.android.blocks;

import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ToDoListToggleListener implements Function2 {
    public final BlocksListFragment fragment;


    public ToDoListToggleListener(BlocksListFragment blocksListFragment) {
        this.fragment = blocksListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object checked, Object todoStyle) {
        ((Boolean) checked).getClass();
        ((AREStyleListTodo) todoStyle).getClass();
        // Throws if the fragment has no view at this point.
        this.fragment.getViewLifecycleOwner();
        // The save is called directly on the caller's thread, with no coroutine, and the callback
        // then returns Unit.
        this.fragment.saveFocusedArticle();
        return Unit.INSTANCE;
    }
}
