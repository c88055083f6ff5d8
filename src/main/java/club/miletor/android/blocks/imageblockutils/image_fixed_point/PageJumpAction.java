/*
 * Handles the text entered in a page-jump dialog. A 1-based number becomes a point index and is
 * rejected with a toast when out of range; otherwise the current point's data is saved before the
 * target point is loaded.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point;

import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PageJumpAction implements Function1<String, Boolean> {
    public final ImageFixedPointFragment fragment;

    public PageJumpAction(ImageFixedPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(String s) {
        var index = StringsKt.toIntOrNull(s);
        // Text that is not an integer falls through with no message.
        if (index != null) {
            // Users type 1-based numbers, so "3" becomes index 2, which needs pointIndexes to hold
            // at least three entries.
            index = index - 1;
            ImageFixedPointFragment fragment = this.fragment;
            if (index < 0 || index >= fragment.pointIndexes.size()){
                var toastText = fragment.getString(R.string.image_mask_jump_dialog_error);
                PopupDialogManage.showToast(toastText);
            }else {
                int target = index;
                // Loading waits for the save callback, so the current point's data is stored
                // first.
                fragment.saveFixedPointData(fragment.currentPos, saved -> {
                    ImageFixedPointFragmentLoadPointKt.loadPointIndex(fragment, target);
                    return Unit.INSTANCE;
                });
            }
        }
        return true;
    }
}
