/*
 * Runs the action for a menu item chosen on the memory details screen, matched by item id. Copy
 * launches the copy on the IO dispatcher in the memory view model's scope and stays on the screen.
 * Delete launches the deletion the same way and then pops the details screen off the back stack.
 * Any other item id does nothing.
 */
package club.miletor.android.filesystem.memory;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

// Handles the copy and delete menu items; after deleting, leaves the details screen.
public final class MemoryMenuActionHandler implements Function0 {
    public final MenuItem item;
    public final MemoryDetailsFragment fragment;

    public MemoryMenuActionHandler(MenuItem item, MemoryDetailsFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The item is read when invoked, so one handler instance is bound to a single menu item.
        int itemId = item.getItemId();
        MemoryDetailsFragment memoryDetailsFragment = fragment;
        if (itemId == R.id.copy) {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(memoryDetailsFragment.getMemoryViewModel());
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> CopyMemoryModelKt.copyMemoryModel(memoryDetailsFragment, c));
        } else if (itemId == R.id.delete) {
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(memoryDetailsFragment.getMemoryViewModel());
            // Launch returns at once, so the pop below happens without waiting for the deletion to
            // finish.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> memoryDetailsFragment.deleteMemoryModel(c));
            NavController controller = FragmentKt.findNavController(memoryDetailsFragment);
            NavDestination destination = controller.getCurrentDestination();
            // Pops only if the details screen is still current, so an extra pop cannot remove the
            // screen beneath it.
            if (destination != null && destination.getId() == R.id.memoryDetailsFragment) {
                controller.popBackStack();
            }
        }
        return Unit.INSTANCE;
    }
}
