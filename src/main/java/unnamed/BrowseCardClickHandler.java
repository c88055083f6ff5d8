/*
 * Kotlin one-argument callback that opens the full-screen image destination for a card's data, but
 * only while the fragment's navigation controller reports the card browser as its current
 * destination; otherwise it does nothing. Before navigating it dismisses the fragment's popup
 * window if one is set. Every path returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.blocks.fixed_Point.FixedPointData;
import club.miletor.android.filesystem.card.CardItemFragment;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrowseCardClickHandler
implements Function1 {
    /**
     * Chooses between the two branches of invoke; each branch runs the same destination check,
     * popup dismissal and navigation.
     */
    public final byte kind;
    public final CardItemFragment fragment;
    public final FixedPointData data;

    public BrowseCardClickHandler(CardItemFragment fragment, FixedPointData data, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        CardItemFragment cardItemFragment = this.fragment;
        FixedPointData fixedPointData = this.data;
        View view = (View) object;
        if (this.kind != 0) {
            NavController navController = FragmentKt.findNavController(cardItemFragment);
            NavDestination destination = navController.getCurrentDestination();
            // Only navigate while the card browser is the current destination
            if (destination == null) return unit;
            if (destination.getId() != club.miletor.android.R.id.browseCardFragment) return unit;
            // popupWindow may be null, so it is dismissed only when set, and always before
            // navigate is called.
            CommonPopupWindow popupWindow = cardItemFragment.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Builds the global action with 0L, the data's second parameter and true as its three
            // arguments.
            navController.navigate(HomeNavDirections.Companion.actionGlobalImageFullFragment(0L, fixedPointData.getSecondParam(), true));
            return unit;
        }
        NavController navController = FragmentKt.findNavController(cardItemFragment);
        NavDestination destination = navController.getCurrentDestination();
        if (destination == null) return unit;
        if (destination.getId() != club.miletor.android.R.id.browseCardFragment) return unit;
        CommonPopupWindow popupWindow = cardItemFragment.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        navController.navigate(HomeNavDirections.Companion.actionGlobalImageFullFragment(0L, fixedPointData.getSecondParam(), true));
        return unit;
    }
}
