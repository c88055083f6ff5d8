/*
 * Handles a tap on a card's text view by opening the fixed-point dialog, but only while the nav
 * controller's current destination is the browse-card screen. Both branches run the same steps:
 * check the destination, vibrate, dismiss the fragment's popup if one is open, then navigate using
 * the text view's show state and the stored string. The result is always Unit, as a Kotlin
 * Function1 requires.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.filesystem.card.CardItemFragment;

import com.chinalwb.are.render.AreTextView;
import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardNavigationCallback implements Function1 {
    /**
     * Selects the branch in invoke; the two branches perform the same steps.
     */
    public final byte kind;
    public final CardItemFragment fragment;
    /**
     * Passed unchanged as the second argument of the dialog navigation action.
     */
    public final String text;
    public final AreTextView view;

    public CardNavigationCallback(CardItemFragment cardItemFragment, String str, AreTextView areTextView, byte b) {
        this.kind = b;
        this.fragment = cardItemFragment;
        this.text = str;
        this.view = areTextView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        AreTextView areTextView = this.view;
        String str = this.text;
        CardItemFragment cardItemFragment = this.fragment;
        View view = (View) obj;
        switch (b) {
            case 0:
                NavController navController = FragmentKt.findNavController(cardItemFragment);
                NavDestination f = navController.getCurrentDestination();
                // With no current destination the id is taken as -1, which matches no generated
                // resource id, so the tap does nothing and only Unit is returned.
                if ((f != null ? f.getId() : -1) == club.miletor.android.R.id.browseCardFragment) {
                    AppKt.vibrate2(navController.getContext(), 60L, 20);
                    // Dismissing first means no popup stays open once the dialog is shown; a null
                    // popupWindow is skipped.
                    CommonPopupWindow commonPopupWindow = cardItemFragment.popupWindow;
                    if (commonPopupWindow != null) {
                        commonPopupWindow.dismiss();
                    }
                    // The show state is read from the text view at tap time, not when the callback
                    // was built.
                    navController.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(areTextView.getShowState(), str));
                }
                return unit;
            default:
                NavController navController2 = FragmentKt.findNavController(cardItemFragment);
                NavDestination f2 = navController2.getCurrentDestination();
                if ((f2 != null ? f2.getId() : -1) == club.miletor.android.R.id.browseCardFragment) {
                    AppKt.vibrate2(navController2.getContext(), 60L, 20);
                    CommonPopupWindow commonPopupWindow2 = cardItemFragment.popupWindow;
                    if (commonPopupWindow2 != null) {
                        commonPopupWindow2.dismiss();
                    }
                    navController2.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(areTextView.getShowState(), str));
                }
                return unit;
        }
    }
}
