/*
 * Function0 bound to a MemoryFragment that navigates through the fragment's NavController to one
 * of two global actions, chosen by kind, and returns Unit.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.memory.MemoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemoryFragmentNavAction implements Function0 {

    public final MemoryFragment fragment;
    // Selects which destination invoke() navigates to.
    public final byte kind;

    public MemoryFragmentNavAction(MemoryFragment memoryFragment, byte kind) {
        this.kind = kind;
        this.fragment = memoryFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        MemoryFragment memoryFragment = this.fragment;
        switch (i) {
            case 0:
                // findNavController throws IllegalStateException when the fragment has no
                // NavController attached.
                NavController memberController = FragmentKt.findNavController(memoryFragment);
                // Navigates with no argument bundle; kind 0 is the only value that reaches the
                // member action.
                memberController.navigate(R.id.action_global_memberFragment, null);
                return unit;
            default:
                // Every kind other than 0, negatives included, goes to the user-management action.
                NavController userMgmtController = FragmentKt.findNavController(memoryFragment);
                userMgmtController.navigate(R.id.action_global_userMgmtFragment, null);
                return unit;
        }
    }
}
