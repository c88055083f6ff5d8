/*
 * One callback class handles three events of the card template list fragment, chosen by a kind
 * byte set at construction. Kinds 0 and 1 act on navigation only while the list itself is the
 * current destination: kind 0 pops back and kind 1 moves to the template showcase. Any other kind
 * treats the argument as a string and stores it in the view model's tips state. Every branch
 * returns Unit, as a Kotlin one-argument function requires.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.blocks.template.CardTemplateListFragment;
import club.miletor.android.utils.BaseBottomDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardTemplateListHandler implements Function1 {
    public final byte kind;
    public final CardTemplateListFragment fragment;

    public CardTemplateListHandler(CardTemplateListFragment cardTemplateListFragment, byte b) {
        this.kind = b;
        this.fragment = cardTemplateListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        BaseBottomDialogFragment owner = this.fragment;
        switch (this.kind) {
            case 0:
                NavController controller = FragmentKt.findNavController(owner);
                NavDestination curDest = controller.getCurrentDestination();
                // The pop happens only while this list is on top, so a call made while another
                // destination is current does nothing.
                if (curDest != null && curDest.getId() == R.id.cardTemplateListFragment) {
                    controller.popBackStack();
                }
                return Unit.INSTANCE;
            case 1:
                NavController controller2 = FragmentKt.findNavController(owner);
                NavDestination curDest2 = controller2.getCurrentDestination();
                // This uses the same guard as kind 0, so the showcase action is never fired from a
                // destination that does not own it.
                if (curDest2 != null && curDest2.getId() == R.id.cardTemplateListFragment) {
                    controller2.navigate(new ActionOnlyNavDirections(R.id.action_cardTemplateListFragment_to_templateShowcaseFragment));
                }
                return Unit.INSTANCE;
            default:
                String it3 = (String) p0;
                BaseViewModel viewModel = owner.getViewModel();
                // A null argument becomes an empty string, so this branch never sets the tips
                // state to null.
                if (it3 == null) {
                    it3 = "";
                }
                viewModel.getTipsState().setValue(it3);
                return Unit.INSTANCE;
        }
    }
}
