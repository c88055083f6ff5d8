/*
 * Click handler on the memory list that opens the details screen for a new memory. The click is
 * its only input, and the id it passes is fixed.
 */
package club.miletor.android.filesystem.memory;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Opens the details screen with id -1, i.e. without an existing memory.
public final class NewMemoryNavigator implements Function1 {
    public final MemoryFragment fragment;

    public NewMemoryNavigator(MemoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        NavController controller = FragmentKt.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // The destination guard ignores clicks that arrive after the list has already navigated
        // away, so only one details screen is pushed.
        if (destination != null && destination.getId() == R.id.memoryFragment) {
            controller.navigate(MemoryFragmentDirections.actionMemoryFragmentToMemoryDetailsFragment(-1L));
        }
        return Unit.INSTANCE;
    }
}
