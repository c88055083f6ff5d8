package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.filesystem.card.OpenType;
import club.miletor.android.filesystem.grouping.GroupingFragment;


/**
 * Runnable holding one target and one long whose meaning depends on the kind. Kind 1 uses it as a
 * selected id. The target must be the type that kind casts to. Kind 0 (media3's report of an audio
 * position to its private listener) and the default kind (balloon's circular reveal of a view)
 * were those libraries' own posted lambdas, which only they ran: they stay out.
 */
public final class DelayedRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final long value;

    public DelayedRunnable(Object obj, long j, byte b) {
        this.kind = b;
        this.target = obj;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                GroupingFragment fragment = (GroupingFragment) this.target;
                NavController controller = FragmentKt.findNavController(fragment);
                NavDestination destination = controller.getCurrentDestination();
                // Nothing happens, not even setting selectedId, unless the grouping fragment is
                // still the current destination when this runs. selectedId is set before
                // navigating.
                if (destination != null && destination.getId() == R.id.groupingFragment) {
                    fragment.getMainViewModel().selectedId = this.value;
                    long cardBagId = fragment.getCardBagId();
                    // The filter is read when the runnable runs, not when it was posted.
                    String filter = (String) fragment.getGroupViewModel().getFilterState().getValue();
                    controller.navigate(HomeNavDirections.Companion.actionGlobalBrowseCardFragment(OpenType.BROWSE_CARD_BAG, cardBagId, "", 0, 0, false, filter, 60));
                    return;
                }
                return;
        }
    }
}
