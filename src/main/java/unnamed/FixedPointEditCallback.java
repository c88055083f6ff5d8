/*
 * Receives results for the fixed-point edit dialog: picked images, picked audio, a screen-capture
 * activity result, and a permission grant. Each instance is bound to the dialog fragment, and its
 * mode decides how onActivityResult treats its argument. Imports are capped so that the view model
 * never holds more than 16 items. An accepted import hands a FixedPointEditHandler to the view
 * model as its completion callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import club.miletor.android.R;
import club.miletor.android.blocks.FloatingBallService;
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment;
import club.miletor.android.utils.PopupDialogManage;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.FlowKt;

/**
 * onActivityResult uses the mode, but onGranted ignores it, so any instance used as a permission
 * callback behaves the same way.
 */
public final class FixedPointEditCallback implements ActivityResultCallback, OnPermissionCallback {
    public final byte mode;

    public final FixedPointEditDialogFragment target;

    public FixedPointEditCallback(FixedPointEditDialogFragment target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        byte mode = this.mode;
        FixedPointEditDialogFragment fragment = this.target;
        switch (mode){
            // The Pair's first element is the list of picked images; the second element is not
            // used here.
            case 0: Pair newItems = (Pair) obj;
                int size = ((List) FlowKt.asStateFlow(fragment.getFixedPointViewModel().items).getValue()).size();
                // The cap counts existing items plus new ones. Example: 12 existing and 5 new
                // gives 17, which is over 16, so a toast is shown and nothing is imported. With 4
                // new the total is 16, which is allowed. An over-limit pick is rejected as a
                // whole, not trimmed.
                if (size + ((List<?>) newItems.getFirst()).size() > 16){
                    // The limit is passed to the format string as the text "16", so it must be
                    // changed together with the numeric check above.
                    String tip = fragment.getString(R.string.card_edit_fixed_point_max_item_tips, "16");
                    PopupDialogManage.showToast(tip);
                } else {
                    fragment.getFixedPointViewModel().importPixedPointImage(fragment.getViewModel(),
                            (List) newItems.getFirst(), new FixedPointEditHandler(fragment, (byte) 4));
                }
                break;
            // This follows the same 16-item rule as mode 0, but for audio, and the handler
            // receives mode 2 instead of 4.
            case 1: List items = (List) ((Pair) obj).getFirst();
                int size1 = ((List) FlowKt.asStateFlow(fragment.getFixedPointViewModel().items).getValue()).size();
                if (size1 + items.size() > 16){
                    String tip1 = fragment.getString(R.string.card_edit_fixed_point_max_item_tips, "16");
                    PopupDialogManage.showToast(tip1);
                } else {
                    fragment.getFixedPointViewModel().importPixedPointAudio(fragment.getViewModel(), items,
                            new FixedPointEditHandler(fragment, (byte) 2));
                }
                break;
            default: ActivityResult it = (ActivityResult) obj;
                // The service starts only for RESULT_OK with non-null data. Any other result does
                // nothing.
                if (it.getResultCode() == Activity.RESULT_OK && it.getData() != null){
                    // The capture result code and data travel to the service as intent extras
                    // under the keys "resultCode" and "data".
                    Intent intent = new Intent(fragment.requireContext(), FloatingBallService.class);
                    intent.setAction("ACTION_PERFORM_CAPTURE");
                    intent.putExtra("resultCode", it.getResultCode());
                    intent.putExtra("data", it.getData());

                    // This is started as a foreground service, unlike the plain startService in
                    // onGranted.
                    fragment.requireContext().startForegroundService(intent);
                }
                break;
        }
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        Fragment fragment = this.target;
        Context mContext = fragment.requireContext();
        Intent intent = new Intent(fragment.getContext(), FloatingBallService.class);
        intent.setAction("ACTION_INIT");
        mContext.startService(intent);
    }
}
