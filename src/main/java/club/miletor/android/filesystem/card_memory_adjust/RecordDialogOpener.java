/*
 * Opens the memory record dialog for the fragment's card, by navigating with the card id taken
 * from the fragment's navigation args.
 */
package club.miletor.android.filesystem.card_memory_adjust;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordDialogOpener implements Function1 {

    public final CardMemoryAdjustFragment fragment;
    public RecordDialogOpener(CardMemoryAdjustFragment fragment) { this.fragment = fragment; }

    @Override
    public final Object invoke(final Object view) {
        ((View) view).getClass();
        final CardMemoryAdjustFragment fragment = this.fragment;
        NavController controller = FragmentKt.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // Navigation runs only while the current destination is this fragment. A repeated tap
        // after leaving it then does nothing, instead of asking the controller for an action the
        // new destination may not offer.
        if (destination != null && destination.getId() == club.miletor.android.R.id.cardMemoryAdjustFragment) {
            long cardId = fragment.getArgs().getCardId();
            controller.navigate(CardMemoryAdjustFragmentDirections.INSTANCE.actionCardMemoryAdjustFragmentToCardMemoryRecordDialog(cardId));
        }
        return Unit.INSTANCE;
    }
}
