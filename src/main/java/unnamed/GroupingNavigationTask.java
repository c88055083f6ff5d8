/*
 * Runs one of three navigation actions for the grouping screen, chosen by the kind byte. Two are
 * back-style actions that first clear a non-empty search term; the third opens the group search
 * dialog. Each action that navigates first checks that the controller's current destination is
 * still the grouping screen.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.utils.PopupDialogManage;

public final class GroupingNavigationTask implements Runnable {
    public final byte kind;
    public final GroupingFragment fragment;

    public GroupingNavigationTask(GroupingFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        GroupingFragment fragment = this.fragment;
        NavController controller;
        NavDestination destination;
        switch (kind) {
            default:
                // The group state value is cast to CharSequence, so it must be non-null. A
                // non-empty term is cleared and a toast tells the user, instead of leaving the
                // screen.
                if (((CharSequence) fragment.getGroupViewModel().getGroupStateFlow().getValue()).length() > 0) {
                    fragment.getGroupViewModel().getMutableGroupState().setValue("");
                    String tips = fragment.getString(R.string.search_term_cleared_tips);
                    tips.getClass();
                    PopupDialogManage.showToast(tips);
                } else {
                    controller = FragmentKt.findNavController(fragment);
                    destination = controller.getCurrentDestination();
                    // Popping only while the grouping screen is current keeps a late or repeated
                    // run from popping some other screen.
                    if (destination != null && destination.getId() == R.id.groupingFragment) {
                        controller.popBackStack();
                    }
                }
                break;
            // Same as the default kind but without the toast. Both branches leave the switch, so
            // this case never falls into case 0.
            case 1:
                if (((CharSequence) fragment.getGroupViewModel().getGroupStateFlow().getValue()).length() > 0) {
                    fragment.getGroupViewModel().getMutableGroupState().setValue("");
                    break;
                } else {
                    controller = FragmentKt.findNavController(fragment);
                    destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.groupingFragment) {
                        controller.popBackStack();
                    }

                    return;
                }
            case 0:
                controller = FragmentKt.findNavController(fragment);
                destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.groupingFragment) {
                    // Opens the search dialog only from the grouping screen, because the action id
                    // starts there.
                    controller.navigate(R.id.action_groupingFragment_to_groupSearchDialogFragment, null);
                }
        }

    }
}
