/*
 * Handles view callbacks for the card info screen, with the byte code fixed at construction
 * choosing the action. Code 0 asks the user to confirm deleting the card and hands the confirm
 * work to a task runner built on this fragment. Codes 1 and 2 open the memory state and memory
 * level dialogs for the card id taken from the fragment's arguments. Every other code replaces the
 * card info screen with the card search dialog. Each call returns Unit whatever branch runs.
 */
package unnamed;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.filesystem.card_info.CardInfoFragment;
import club.miletor.android.filesystem.card_info.CardInfoTaskRunner;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardInfoActionFunction implements Function1<View, Unit> {
    /**
     * Read on every invoke: 0 to 2 name specific actions, and any other value, negative ones
     * included, takes the default branch.
     */
    public final byte type;
    public final CardInfoFragment fragment;

    public CardInfoActionFunction(CardInfoFragment cardInfoFragment, byte b) {
        this.type = b;
        this.fragment = cardInfoFragment;
    }

    @Override
    public final Unit invoke(View obj) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        CardInfoFragment cardInfoFragment = this.fragment;
        switch (b) {
            case 0:
                {
                    // Title and content come from the fragment's string resources, so the fragment
                    // must still be attached to a context when the callback fires.
                    String title = cardInfoFragment.getString(club.miletor.android.R.string.delete_text);
                    String content = cardInfoFragment.getString(club.miletor.android.R.string.card_info_delete_card_content);
                    PopupDialogManage.showAlertDialog(title, content, new CardInfoTaskRunner(cardInfoFragment), null);
                    return unit;
                }
            case 1:
                {
                    NavController controller = FragmentKt.findNavController(cardInfoFragment);
                    NavDestination destination = controller.getCurrentDestination();
                    // Only navigate while the card info screen is still the current destination
                    if (destination != null && destination.getId() == club.miletor.android.R.id.cardInfoFragment) {
                        controller.navigate(HomeNavDirections.Companion.actionGlobalCardMemoryStateDialog(cardInfoFragment.getArgs().getCardId()));
                    }
                    return unit;
                }
            case 2:
                {
                    NavController controller = FragmentKt.findNavController(cardInfoFragment);
                    NavDestination destination = controller.getCurrentDestination();
                    // Case 2 repeats case 1 with the memory level dialog instead of the memory
                    // state dialog, for the same card id.
                    if (destination != null && destination.getId() == club.miletor.android.R.id.cardInfoFragment) {
                        controller.navigate(HomeNavDirections.Companion.actionGlobalCardMemoryLevelDialog(cardInfoFragment.getArgs().getCardId()));
                    }
                    return unit;
                }
            default:
                {
                    NavController controller = FragmentKt.findNavController(cardInfoFragment);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == club.miletor.android.R.id.cardInfoFragment) {
                        // Popping first removes the card info screen from the back stack, so
                        // leaving the search dialog does not return to it. The action id is then
                        // resolved from the destination that is current after the pop.
                        controller.popBackStack();
                        controller.navigate(new ActionOnlyNavDirections(club.miletor.android.R.id.action_browseCardFragment_to_cardSearchDialogFragment));
                    }
                    return unit;
                }
        }
    }
}
