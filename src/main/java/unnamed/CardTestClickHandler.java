/*
 * Handles clicks on the card test screen, choosing among four actions by the kind byte fixed at
 * construction. Kinds 0 and 1 work through the fragment's navigation controller, popping the
 * screen or opening the global select dialog, and each acts only while the card test fragment is
 * the current destination. Kind 2 and every other kind build a DialogX custom dialog anchored to
 * the clicked view. That dialog gets a set-up view or a clock view plus a matching lifecycle
 * callback, both built with the fragment.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.filesystem.card_test.CardTestFragment;
import club.miletor.android.filesystem.card_test.TestClockDialogBind;
import club.miletor.android.filesystem.card_test.TestClockDialogCallback;
import club.miletor.android.filesystem.card_test.TestSetDialogBind;
import club.miletor.android.filesystem.card_test.TestSetDialogCallback;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for the card test screen; the kind selects the action.
 */
public final class CardTestClickHandler implements Function1
{
    public final byte kind;
    public final CardTestFragment fragment;
    
    public CardTestClickHandler(final CardTestFragment fragment, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final CardTestFragment fragment = this.fragment;
        final View view = (View)o;
        switch (kind) {
            default: {
                // This null check matters because the clicked view is also the anchor for the
                // dialog below.
                view.getClass();
                final CustomDialog build = CustomDialog.build();
                build.setCustomView(new TestClockDialogBind(fragment));
                build.setDialogLifecycleCallback(new TestClockDialogCallback(fragment));
                // Gravity 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1), so this dialog
                // is placed at the top of the clicked view and centred on it horizontally.
                build.setAlignBaseViewGravity(view, 49);
                // A 50 ms entrance and no exit animation make the dialog appear almost at once and
                // vanish instantly; mask colour 0 is fully transparent, so the screen behind is
                // not dimmed.
                build.setEnterAnimDuration(50L);
                build.setExitAnimDuration(0L);
                build.setCancelable(true);
                build.setMaskColor(0);
                build.show();
                return unit;
            }
            case 2: {
                view.getClass();
                final CustomDialog build = CustomDialog.build();
                build.setCustomView(new TestSetDialogBind(fragment));
                build.setDialogLifecycleCallback(new TestSetDialogCallback(fragment));
                // Gravity 48 is Gravity.TOP alone, without the horizontal centring flag used by
                // the default branch.
                build.setAlignBaseViewGravity(view, 48);
                build.setEnterAnimDuration(50L);
                build.setExitAnimDuration(0L);
                build.setCancelable(true);
                build.setMaskColor(0);
                build.show();
                return unit;
            }
            case 1: {
                view.getClass();
                final NavController controller = FragmentKt.findNavController(fragment);
                final NavDestination destination = controller.getCurrentDestination();
                if (destination != null) {
                    // Navigating only from the card test fragment stops a second quick click, or
                    // one arriving after navigation moved on, from opening the select dialog
                    // again.
                    if (destination.getId() == R.id.cardTestFragment) {
                        controller.navigate(HomeNavDirections.Companion.actionGlobalSelectDialogFragment());
                    }
                }
                return unit;
            }
            case 0: {
                view.getClass();
                final NavController controller = FragmentKt.findNavController(fragment);
                final NavDestination destination = controller.getCurrentDestination();
                // Uses the same guard as kind 1, so back navigation pops only the card test
                // fragment and never a screen pushed after it.
                if (destination != null && destination.getId() == R.id.cardTestFragment) {
                    controller.popBackStack();
                }
                return unit;
            }
        }
    }
}
