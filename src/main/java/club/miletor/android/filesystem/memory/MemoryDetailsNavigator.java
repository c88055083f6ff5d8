/*
 * Opens the details screen for the entity given at construction, reading the entity's id at click
 * time. Navigation happens only while the current destination is the memory fragment.
 */
package club.miletor.android.filesystem.memory;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.database.entitys.CustomMemoryEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Opens the details screen for the given memory entity.
public final class MemoryDetailsNavigator implements Function1 {
    public final MemoryFragment fragment;
    /**
     * Stored as Object and cast to CustomMemoryEntity on each click, so an object of another class
     * fails with ClassCastException.
     */
    public final Object entity;

    public MemoryDetailsNavigator(MemoryFragment fragment, Object obj) {
        this.fragment = fragment;
        this.entity = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        Long id = ((CustomMemoryEntity) entity).getId();
        // A null id throws NullPointerException here, before any navigation.
        id.getClass();
        long longValue = id;
        NavController controller = FragmentKt.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // This guard stops a repeated click from navigating again once the details screen is
        // showing.
        if (destination != null && destination.getId() == R.id.memoryFragment) {
            controller.navigate(MemoryFragmentDirections.actionMemoryFragmentToMemoryDetailsFragment(longValue));
        }
        return Unit.INSTANCE;
    }
}
