/*
 * Packs the click actions of a home screen fragment into one Kotlin Function1 that takes the
 * clicked View and returns Unit. Selectors 0 to 3 use the fragment's navigation controller to move
 * to another screen. Selector 4 shows a bottom dialog, 5 opens the start-edge drawer of the
 * hosting activity, and any other value only checks the view. The fragment must be attached when a
 * click arrives, because several branches call requireContext or requireActivity, which throw
 * IllegalStateException otherwise.
 */
package unnamed;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.filesystem.domain.HomeFragment;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click handlers of the home screen; the selector picks which action runs. */
public final class HomeFragmentClickHandler implements Function1 {

    @Override
    public final Object invoke(Object clicked) {
        final var view = (View) clicked;
        switch (selector) {
            case 0:
                // Calling getClass on the view acts as a null check: a null view throws
                // NullPointerException before any navigation happens.
                view.getClass();
                // findNavController throws IllegalStateException when the fragment has no
                // NavController in its hierarchy.
                final var controller0 = FragmentKt.findNavController(fragment);
                final var destination0 = controller0.getCurrentDestination();
                // Navigate only while the home screen is the current destination
                if (destination0 != null && destination0.getId() == club.miletor.android.R.id.homeFragment) {
                    controller0.navigate(club.miletor.android.R.id.action_global_userMgmtFragment, null);
                }
                return Unit.INSTANCE;
            case 1:
                view.getClass();
                final var controller1 = FragmentKt.findNavController(fragment);
                final var destination1 = controller1.getCurrentDestination();
                // Once a first tap has moved away from the home screen, a repeated tap fails this
                // check and is ignored. Navigating with an action id that the current destination
                // does not offer would throw IllegalArgumentException.
                if (destination1 != null && destination1.getId() == club.miletor.android.R.id.homeFragment) {
                    controller1.navigate(club.miletor.android.R.id.action_homeFragment_to_messageFragment, null);
                }
                return Unit.INSTANCE;
            case 2:
                view.getClass();
                final var controller2 = FragmentKt.findNavController(fragment);
                final var destination2 = controller2.getCurrentDestination();
                if (destination2 != null && destination2.getId() == club.miletor.android.R.id.homeFragment) {
                    controller2.navigate(club.miletor.android.R.id.action_homeFragment_to_searchFragment, null);
                }
                return Unit.INSTANCE;
            case 3:
                view.getClass();
                final var controller3 = FragmentKt.findNavController(fragment);
                final var destination3 = controller3.getCurrentDestination();
                if (destination3 != null && destination3.getId() == club.miletor.android.R.id.homeFragment) {
                    final Lazy jsonLazy = App.jsonLazy;
                    // The event is recorded only when the guard passes, so ignored repeat taps are
                    // not counted.
                    MobclickAgent.onEvent(App.Companion.getAppContext(), "testFragment");
                    controller3.navigate(club.miletor.android.R.id.action_homeFragment_to_cardTestFragment, null);
                }
                return Unit.INSTANCE;
            case 4:
                view.getClass();
                AppKt.vibrate2(fragment.requireContext(), 50L, 20);
                // Builds a cancelable dialog anchored to the bottom, with the fragment's add sheet
                // as content. Its mask color is resolved from the colorDialogMask theme attribute
                // of the fragment's context.
                final var dialog = CustomDialog.build();
                dialog.setCustomView(new HomeFragment.AddSheetView(fragment));
                dialog.setAlign(CustomDialog.ALIGN.BOTTOM);
                dialog.setCancelable(true);
                dialog.setMaskColor(AppKt.getThemeColor(fragment.requireContext(), club.miletor.android.R.attr.colorDialogMask));
                dialog.show();
                return Unit.INSTANCE;
            case 5:
                view.getClass();
                // findViewById searches the whole activity layout, so the drawer can sit outside
                // this fragment. If no view has that id, the result is null and the click does
                // nothing.
                final var drawerLayout = (DrawerLayout) fragment.requireActivity().findViewById(club.miletor.android.R.id.drawerLayout);
                if (drawerLayout != null) {
                    // Throws IllegalArgumentException when there is no drawer at the start edge.
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return Unit.INSTANCE;
        }
        // Selectors outside 0 to 5 only run the null check and return Unit.
        view.getClass();
        return Unit.INSTANCE;
    }

    public final byte selector;
    public final HomeFragment fragment;

    public HomeFragmentClickHandler(HomeFragment fragment, byte selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
