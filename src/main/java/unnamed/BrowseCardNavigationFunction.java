/*
 * Guarded back action: a pop happens only when the fragment is added, not detached, has a view,
 * and the controller's current destination is the card browser. Any failure is printed and
 * swallowed, and Unit is returned in every case.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.filesystem.card.BrowseCardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Selectors 0 and 1 pop back from the card browser.
 */
public final class BrowseCardNavigationFunction implements Function0 {
   public final byte selector;
   public final BrowseCardFragment fragment;

   public BrowseCardNavigationFunction(BrowseCardFragment fragment, byte selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      byte selector = this.selector;
      Unit unit = Unit.INSTANCE;
      BrowseCardFragment fragment = this.fragment;
      NavController controller;
      NavDestination destination;
      switch (selector) {
         case 0:
            // findNavController throws when the fragment has no hosting controller, so these
            // checks skip the lookup once the fragment is off screen.
            if (fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null) {
               try {
                  controller = FragmentKt.findNavController(fragment);
                  destination = controller.getCurrentDestination();
                  // Checking the destination id keeps a late or repeated call from popping a
                  // screen that has already replaced the card browser.
                  if (destination != null && destination.getId() == club.miletor.android.R.id.browseCardFragment) {
                     controller.popBackStack();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return unit;
         case 1:
            if (fragment.isAdded() && !fragment.isDetached() && fragment.getView() != null) {
               try {
                  controller = FragmentKt.findNavController(fragment);
                  destination = controller.getCurrentDestination();
                  if (destination != null && destination.getId() == club.miletor.android.R.id.browseCardFragment) {
                     controller.popBackStack();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return unit;
         default:
            return unit;
      }
   }
}
