package unnamed;

import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.filesystem.card.OpenType;
import club.miletor.android.filesystem.grouping.GroupingFragment;

import com.skydoves.balloon.extensions.ViewExtensionKt;

/**
 * Runnable holding one target and one long whose meaning depends on the kind. Kind 0 uses it as an
 * audio position, kind 1 as a selected id, and others as the second argument to ViewExtensionKt.a.
 * The target must be the type that kind casts to.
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
            case 0:
                AudioRendererEventListener listener = ((AudioRendererEventListener.EventDispatcher) this.target).listener;
                listener.onAudioPositionAdvancing(this.value);
                return;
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
            default:
                ViewExtensionKt.a((View) this.target, this.value);
                return;
        }
    }
}
