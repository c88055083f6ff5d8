/*
 * Navigates from the market screen to the product screen, passing the given id and name. It acts
 * only while the nav controller's current destination is the market fragment; otherwise the call
 * does nothing.
 */
package club.miletor.android.filesystem.market;

import android.content.Context;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Opens the product page from the market screen, with a short vibration first.
public final class MarketProductNavigator implements Function2 {
    public final MarketFragment fragment;

    public MarketProductNavigator(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = (Long) obj;
        String name = (String) obj2;
        name.getClass();
        MarketFragment fragment = this.fragment;
        NavController controller = FragmentKt.findNavController(fragment);
        NavDestination destination = controller.getCurrentDestination();
        // The action belongs to the market destination, so a call that arrives after the
        // controller has already moved away, such as a repeated tap, is ignored instead of
        // navigating again.
        if (destination != null && destination.getId() == R.id.marketFragment) {
            Context requireContext = fragment.requireContext();
            requireContext.getClass();
            // The vibration fires only on the path that navigates, just before the navigation.
            AppKt.vibrate2(requireContext, 30L, 20);
            controller.navigate(new ActionMarketFragmentToMarketProductFragment(longValue, name));
        }
        return Unit.INSTANCE;
    }
}
