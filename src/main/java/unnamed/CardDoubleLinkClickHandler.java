/*
 * Handles view clicks for the card double-link details dialog, dispatching on the kind byte fixed
 * at construction. Kind 0 closes the dialog through navigation, and every other kind flips the
 * editing flag held in the dialog view model's state flow. The clicked view must be non-null but
 * is otherwise unused.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.double_linke_related.CardDoubleLinkDetailsDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click handler for the card double-link details dialog; the kind selects the action.
 */
public final class CardDoubleLinkClickHandler implements Function1
{
    public final byte kind;
    public final CardDoubleLinkDetailsDialog dialog;
    
    public CardDoubleLinkClickHandler(final CardDoubleLinkDetailsDialog dialog, final byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final CardDoubleLinkDetailsDialog dialog = this.dialog;
        final View view = (View)o;
        switch (kind) {
            default: {
                // Serves only as a null check: it throws NullPointerException for a null view.
                view.getClass();
                final MutableStateFlow editingState = ((CardDoubleLinkDetailsDialog.CardDoubleLinkDetailsViewModel)dialog.viewModel.getValue()).editingState;
                // Reads and then writes the flow value, so true becomes false and false becomes
                // true; a null value throws when unboxed.
                editingState.setValue(!((Boolean)editingState.getValue()).booleanValue());
                return unit;
            }
            case 0: {
                view.getClass();
                final NavController controller = FragmentKt.findNavController(dialog);
                final NavDestination destination = controller.getCurrentDestination();
                // Popping only while this dialog is the current destination keeps a repeated or
                // late click from popping whatever screen is on top afterwards.
                if (destination != null && destination.getId() == R.id.cardDoubleLinkDetailsDialog) {
                    controller.popBackStack();
                }
                return unit;
            }
        }
    }
}
