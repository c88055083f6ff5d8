/*
 * Bundles fourteen one-argument callbacks for the fixed-point edit dialog fragment, picked by the
 * kind byte, and every one returns Unit. The view-click kinds start a screen-capture permission
 * request, show a color popup, show a font-size toast, clear the view model's selection, launch
 * the photo or audio picker, or navigate. The list kinds add every received FixedPointData item to
 * the fragment's view model. The navigation kinds act only while the nav controller's current
 * destination is still this dialog.
 */
package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.blocks.fixed_Point.FixedPointData;
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment;
import club.miletor.android.databinding.PopupFixedPointEditBinding;
import club.miletor.android.utils.CustomDialogPermissionInterceptor;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chinalwb.are.styles.basePopup.CommonPopupWindow;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FixedPointEditHandler implements Function1 {
    public final byte kind;
    public final FixedPointEditDialogFragment fragment;

    public FixedPointEditHandler(FixedPointEditDialogFragment fragment, byte type) {
        this.kind = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        FixedPointEditDialogFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                ((View) obj).getClass();
                Lazy lazy = App.jsonLazy;
                // The analytics event is sent before the permission request, so it is logged
                // whether or not the permission is later granted.
                MobclickAgent.onEvent(App.Companion.getAppContext(), "fixed_screen_capture");
                // Asks for the system alert window permission through a custom dialog built from
                // three string resources, each passed through requireNonNull. The outcome goes to
                // a FixedPointEditCallback of kind 2 on the same fragment.
                XXPermissions.with(fragment.requireContext()).permission(PermissionLists.getSystemAlertWindowPermission()).interceptor(new CustomDialogPermissionInterceptor(Objects.requireNonNull(fragment.getString(R.string.permission_system_alert_window_title)), Objects.requireNonNull(fragment.getString(R.string.permission_system_alert_window_content)), Objects.requireNonNull(fragment.getString(R.string.permission_system_alert_window_error)))).request(new FixedPointEditCallback(fragment, (byte) 2));
                return unit;
            case 1:
                View it = (View) obj;
                it.getClass();
                // The popup uses the fragment as its view interface and is tied to the fragment's
                // view lifecycle owner, not the fragment's own lifecycle.
                CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(Objects.requireNonNull(fragment.requireContext()));
                builder.setLayoutRes(R.layout.popup_fixed_point_color_layout);
                builder.setViewInterface(fragment);
                builder.getParams().setShowBackground(true);
                builder.setLifecycleOwner(fragment.getViewLifecycleOwner());
                builder.setDimAmount(1.0F);
                CommonPopupWindow popup = builder.build();
                // Show the popup centered horizontally above the clicked view
                popup.showAsDropDown(it, (it.getWidth() - popup.getWidth()) / 2, (popup.getHeight() + it.getHeight()) * -1);
                return unit;
            case 2:
                // Kinds 2, 4, 7 and 8 run the same loop. Items are added one at a time in list
                // order with a null second argument, and an empty list adds nothing.
                List<FixedPointData> list = (List) obj;
                list.getClass();
                for (FixedPointData fixedPointData : list) {
                    fragment.getFixedPointViewModel().addItem(fixedPointData, null);
                }
                return unit;
            case 3:
                ((View) obj).getClass();
                // Kind 3 only shows the font-size intro text as a toast; apart from the null
                // check, the clicked view is not used.
                String string = fragment.getString(R.string.font_size_intro_text);
                string.getClass();
                PopupDialogManage.showToast(string);
                return unit;
            case 4:
                List<FixedPointData> list2 = (List) obj;
                list2.getClass();
                for (FixedPointData fixedPointData2 : list2) {
                    fragment.getFixedPointViewModel().addItem(fixedPointData2, null);
                }
                return unit;
            case 5:
                ((View) obj).getClass();
                // Kinds 5 and 6 (a tap on a card or image row) clear the selection.
                fragment.getFixedPointViewModel().clearSelection();
                return unit;
            case 6:
                ((View) obj).getClass();
                fragment.getFixedPointViewModel().clearSelection();
                return unit;
            case 7:
                List<FixedPointData> list3 = (List) obj;
                list3.getClass();
                for (FixedPointData fixedPointData3 : list3) {
                    fragment.getFixedPointViewModel().addItem(fixedPointData3, null);
                }
                return unit;
            case 8:
                List<FixedPointData> list4 = (List) obj;
                list4.getClass();
                for (FixedPointData fixedPointData4 : list4) {
                    fragment.getFixedPointViewModel().addItem(fixedPointData4, null);
                }
                return unit;
            case 9:
                ((View) obj).getClass();
                // If the current destination is not this dialog, for example after a repeated
                // click once the dialog has already left, the click does nothing. This keeps the
                // apply and the pop from running twice.
                NavController controller = FragmentKt.findNavController(fragment);
                NavDestination destination = controller.getCurrentDestination();
                if (destination != null && destination.getId() == R.id.fixedPointEditDialogFragment) {
                    // The fixed point is applied to the block before the pop, while this fragment
                    // is still the current destination.
                    fragment.applyFixedPointToBlock();
                    controller.popBackStack();
                }
                return unit;
            case 10:
                ((View) obj).getClass();
                // A null launcher makes the click do nothing. The photo and audio kinds both
                // launch with a Pair of TRUE and -1.
                ActivityResultLauncher<Pair<Boolean, Object>> pair = fragment.pickPhotoLauncher;
                if (pair != null) {
                    pair.launch(new Pair(Boolean.TRUE, -1));
                }
                return unit;
            case 11:
                ((View) obj).getClass();
                ActivityResultLauncher<Pair<Boolean, Object>> pair2 = fragment.pickAudioLauncher;
                if (pair2 != null) {
                    pair2.launch(new Pair(Boolean.TRUE, -1));
                }
                return unit;
            case 12:
                ((View) obj).getClass();
                NavController controller2 = FragmentKt.findNavController(fragment);
                NavDestination destination2 = controller2.getCurrentDestination();
                if (destination2 != null && destination2.getId() == R.id.fixedPointEditDialogFragment) {
                    // The soft keyboard is hidden from the dialog's edit text before moving to the
                    // recording dialog.
                    KeyboardUtils.hideSoftInput(((PopupFixedPointEditBinding) fragment.getBinding()).editText);
                    controller2.navigate(HomeNavDirections.Companion.actionGlobalFixedPointRecordingDialogFragment());
                }
                return unit;
            default:
                ((View) obj).getClass();
                NavController controller3 = FragmentKt.findNavController(fragment);
                NavDestination destination3 = controller3.getCurrentDestination();
                if (destination3 != null && destination3.getId() == R.id.fixedPointEditDialogFragment) {
                    // The fragment's position argument is passed as the target block id, after the
                    // literal values 3 and -1 and the card id.
                    long aimBlockId = fragment.getArgs().getPosition();
                    controller3.navigate(HomeNavDirections.Companion.actionGlobalSelectDialogFragment(3, -1, fragment.getArgs().getCardId(), aimBlockId));
                }
                return unit;
        }
    }
}
