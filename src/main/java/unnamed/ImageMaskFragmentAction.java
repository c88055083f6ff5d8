package unnamed;

import android.view.View;

import androidx.core.view.ViewKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.databinding.FragmentImageMaskBinding;
import club.miletor.android.utils.PopupDialogManage;

import java.util.Iterator;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one mask-editor action for the fragment, chosen by kind. It always returns Unit.
 */
public final class ImageMaskFragmentAction implements Function0 {

    public final ImageMaskFragment fragment;
    // Selects which action invoke() performs.
    public final byte kind;

    public ImageMaskFragmentAction(ImageMaskFragment imageMaskFragment, byte kind) {
        this.kind = kind;
        this.fragment = imageMaskFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        ImageMaskFragment imageMaskFragment = this.fragment;
        switch (i) {
            case 0:
            {
                ViewBinding viewBinding = imageMaskFragment.getBinding();
                // Throws if the binding is null, so this must only run while the fragment's view
                // exists.
                Objects.requireNonNull(viewBinding);
                ((FragmentImageMaskBinding) viewBinding).markLayout.removeAllViews();
                imageMaskFragment.getViewModel().loadMasks(imageMaskFragment.maskData);
                return unit;
            }
            case 1:
            {
                // The second part of groupState is the group flag, read here before the toggle.
                boolean booleanValue = ((Boolean) ((Pair) imageMaskFragment.getViewModel().groupState.getValue()).getFirst()).booleanValue();
                Integer num = null;
                // A mask id is passed only when no group is open and a mask is touched. Otherwise
                // toggleGroup gets null.
                if (!booleanValue) {
                    ViewBinding viewBinding = imageMaskFragment.getBinding();
                    Objects.requireNonNull(viewBinding);
                    Iterator it = ViewKt.getAllViews(((FragmentImageMaskBinding) viewBinding).markLayout).iterator();
                    // Find the mask view that is currently touched.
                    MaskDragScaleView touchedView = null;
                    while (it.hasNext()) {
                        View view = (View) it.next();
                        // The first touched mask view found wins. Children of other types are
                        // skipped.
                        if ((view instanceof MaskDragScaleView) && ((MaskDragScaleView) view).getTouchFlag()) {
                            touchedView = (MaskDragScaleView) view;
                            break;
                        }
                    }
                    if (touchedView != null) {
                        num = touchedView.getMarkId();
                    }
                }
                imageMaskFragment.getViewModel().toggleGroup(num);
                // The flag is read again after the toggle. A message is shown only if the flag
                // actually changed.
                boolean booleanValue2 = ((Boolean) ((Pair) imageMaskFragment.getViewModel().groupState.getValue()).getFirst()).booleanValue();
                if (booleanValue != booleanValue2) {
                    int i2 = R.string.image_mask_group_start;
                    if (!booleanValue2) {
                        i2 = R.string.image_mask_group_close;
                    }
                    String string = imageMaskFragment.getString(i2);
                    PopupDialogManage.showToast(string);
                }
                return unit;
            }
            default:
            {
                NavDirections directions = HomeNavDirections.Companion.actionGlobalLoginFragment("false");
                NavController navController = FragmentKt.findNavController(imageMaskFragment);
                NavDestination destination = navController.getCurrentDestination();
                // Navigation happens only while the current destination id is imageMaskFragment. A
                // second call after the screen has changed does nothing.
                if (destination != null && destination.getId() == R.id.imageMaskFragment) {
                    navController.navigate(directions);
                }
                return unit;
            }
        }
    }
}
