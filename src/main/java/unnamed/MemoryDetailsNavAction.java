/*
 * Wraps one of two navigation steps for MemoryDetailsFragment as a no-argument Kotlin function,
 * chosen by the mode byte. Mode 0 goes along the global member action, and any other mode pops the
 * back stack.
 */
package unnamed;

import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.memory.MemoryDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemoryDetailsNavAction implements Function0 {
    public final byte mode;
    public final MemoryDetailsFragment fragment;

    public MemoryDetailsNavAction(MemoryDetailsFragment memoryDetailsFragment, byte mode) {
        this.mode = mode;
        this.fragment = memoryDetailsFragment;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.mode;
        MemoryDetailsFragment memoryDetailsFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                // The null bundle means the destination receives no arguments.
                FragmentKt.findNavController(memoryDetailsFragment).navigate(R.id.action_global_memberFragment, null);
                return unit;
            default:
                FragmentKt.findNavController(memoryDetailsFragment).popBackStack();
                return unit;
        }
    }

}
