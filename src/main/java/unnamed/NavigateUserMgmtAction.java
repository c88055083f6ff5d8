/*
 * Navigates away from a user management fragment when invoked: variant 0 follows the action to the
 * LAN data delivery send dialog, and any other variant follows the other dialog action. Both
 * branches return Unit.INSTANCE, as a Kotlin Function0 used only for its side effect.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.filesystem.user.UserMgmtFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUserMgmtAction implements Function0 {
    public final byte variant;
    public final UserMgmtFragment fragment;

    public NavigateUserMgmtAction(UserMgmtFragment fragment, byte variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        UserMgmtFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                NavController controller = FragmentKt.findNavController(fragment);
                NavDestination destination = controller.getCurrentDestination();
                // The move happens only while the current destination is still the user management
                // fragment; once a first call has navigated to a dialog, a repeated call does
                // nothing instead of asking the new destination for an action it may not define.
                if (destination != null && destination.getId() == club.miletor.android.R.id.userMgmtFragment) {
                    controller.navigate(club.miletor.android.R.id.action_userMgmtFragment_to_lanDataDeliverySendDialog, null);
                }
                return unit;
            default:
                NavController controller2 = FragmentKt.findNavController(fragment);
                NavDestination destination2 = controller2.getCurrentDestination();
                if (destination2 != null && destination2.getId() == club.miletor.android.R.id.userMgmtFragment) {
                    controller2.navigate(club.miletor.android.R.id.action_userMgmtFragment_to_lanDataDeliverySeverDialog, null);
                }
                return unit;
        }
    }
}
