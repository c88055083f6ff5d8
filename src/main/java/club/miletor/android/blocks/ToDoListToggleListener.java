package club.miletor.android.blocks;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * To-do list toggle. Both arguments are only null-checked; the work ignores their values.
 */
public final class ToDoListToggleListener implements Function2 {
    public final BlocksListFragment fragment;


    public ToDoListToggleListener(BlocksListFragment blocksListFragment) {
        this.fragment = blocksListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).getClass();
        ((AREStyleListTodo) obj2).getClass();
        // Bound to the fragment's view lifecycle, which throws if the fragment has no view at this
        // point.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlocksListFragment$initToolbar$toDoList$1$1(this.fragment, null));
        return Unit.INSTANCE;
    }
}
