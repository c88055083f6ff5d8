/*
 * Click listener that turns a byte code and a target object into one of nine actions. Codes 1 to 8
 * cast the target to a specific screen fragment and find its NavController. They pop the back
 * stack only while the current destination id still matches that fragment's graph id. Code 9 casts
 * the target to UneditedOptionViewHolder and asks it to show its result. Any other code falls out
 * of the switch and the click does nothing.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.blocks.recordutils.RecordingDialogFragment;
import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder;
import club.miletor.android.filesystem.MessageFragment;
import club.miletor.android.filesystem.memory.MemoryFragment;
import club.miletor.android.filesystem.rapidaccess.RapidAccessFragment;
import club.miletor.android.filesystem.recycle.RecycleBinFragment;
import club.miletor.android.filesystem.review_day.ReviewDayFragment;
import club.miletor.android.filesystem.tag.TagCardFragment;
import club.miletor.android.filesystem.tag.TagManageFragment;




public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It must agree with the runtime class of target, otherwise the
     * cast in that branch throws ClassCastException at click time rather than at construction.
     */
    public final byte type;
    /**
     * Typed as Object, so nothing checks its class until a click casts it.
     */
    public final Object target;

    public ClickDispatcher2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.type;
        Object obj = this.target;
        switch (b) {
            case 1: {
                // Go back only while the fragment is still the current destination
                NavController controller = FragmentKt.findNavController((MemoryFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                // The null check comes first because getCurrentDestination returns null when no
                // graph is set. The id test makes repeat taps harmless: after the first tap pops
                // memoryFragment the current id differs, so a second tap queued before the screen
                // leaves pops nothing further.
                if (destination != null && destination.getId() == R.id.memoryFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 2: {
                // Cases 2 to 8 repeat the case 1 pattern, each with its own fragment class and
                // destination id.
                NavController controller = FragmentKt.findNavController((MessageFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.messageFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 3: {
                NavController controller = FragmentKt.findNavController((RapidAccessFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.rapidAccessFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 4: {
                NavController controller = FragmentKt.findNavController((RecordingDialogFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                // The same guard applies to a dialog fragment, so the pop dismisses the dialog
                // only while it is still the current destination.
                if (destination != null && destination.getId() == R.id.recordingDialogFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 5: {
                NavController controller = FragmentKt.findNavController((RecycleBinFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.recycleBinFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 6: {
                NavController controller = FragmentKt.findNavController((ReviewDayFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.reviewDayFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 7: {
                NavController controller = FragmentKt.findNavController((TagCardFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                // The class and id names differ here: TagCardFragment is matched against
                // R.id.labelCardFragment, and TagManageFragment in the next case against
                // R.id.labelManageFragment.
                if (destination != null && destination.getId() == R.id.labelCardFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 8: {
                NavController controller = FragmentKt.findNavController((TagManageFragment) obj);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.labelManageFragment) {
                    controller.popBackStack();
                }
                return;
            }
            case 9:
                UneditedOptionViewHolder uneditedOptionViewHolder = (UneditedOptionViewHolder) obj;
                int i5 = UneditedOptionViewHolder.DEFAULT_POSITION;
                // Code 9 has no navigation guard, so every click calls showResult on the holder.
                uneditedOptionViewHolder.showResult();
                return;
        }
    }
}
