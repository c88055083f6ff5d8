/*
 * Click callback for the blocks list that navigates using a direction built from -1 and the
 * captured string. All four selector branches run the same code: they check that navigation still
 * sits on the blocks-list destination, give a short vibration, dismiss the fragment's popup if one
 * is open, then navigate. The current-destination check stops a repeated tap from navigating a
 * second time after navigation has already moved away.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.blocks.BlocksListFragment;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlocksNavigationClickFunction implements Function1 {
   public final byte selector;
   public final BlocksListFragment fragment;
   /**
    * Passed unchanged as the second value of the navigation direction in every branch.
    */
   public final String argument;

   public BlocksNavigationClickFunction(BlocksListFragment fragment, String argument, byte selector) {
      this.selector = selector;
      this.fragment = fragment;
      this.argument = argument;
   }

   /**
    * The selector only changes which identical branch runs, so the outcome never depends on it;
    * each branch returns Unit.
    */
   @Override
   public final Object invoke(Object clicked) {
      byte selector = this.selector;
      Unit unit = Unit.INSTANCE;
      String argument = this.argument;
      BlocksListFragment fragment = this.fragment;
      View view;
      NavController controller;
      NavDestination destination;
      CommonPopupWindow popup;
      switch (selector) {
         case 0:
            view = (View)clicked;
            // getClass on the clicked view throws NullPointerException when the view is null, so a
            // null argument fails here before any navigation.
            view.getClass();
            controller = FragmentKt.findNavController(fragment);
            destination = controller.getCurrentDestination();
            // A null current destination, or any other destination id, skips the vibration, the
            // dismissal and the navigation; Unit is still returned.
            if (destination != null && destination.getId() == club.miletor.android.R.id.blocksListFragment) {
               // Feedback comes before the popup is dismissed and before navigation, so it fires
               // even if navigate then throws.
               AppKt.vibrate2(controller.getContext(), 60L, 20);
               popup = fragment.popupWindow;
               if (popup != null) {
                  // Dismissal runs only when a popup is set; a null field is skipped.
                  popup.dismiss();
               }

               controller.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(-1, argument));
            }

            return unit;
         case 1:
            view = (View)clicked;
            view.getClass();
            controller = FragmentKt.findNavController(fragment);
            destination = controller.getCurrentDestination();
            if (destination != null && destination.getId() == club.miletor.android.R.id.blocksListFragment) {
               AppKt.vibrate2(controller.getContext(), 60L, 20);
               popup = fragment.popupWindow;
               if (popup != null) {
                  popup.dismiss();
               }

               controller.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(-1, argument));
            }

            return unit;
         case 2:
            view = (View)clicked;
            view.getClass();
            controller = FragmentKt.findNavController(fragment);
            destination = controller.getCurrentDestination();
            if (destination != null && destination.getId() == club.miletor.android.R.id.blocksListFragment) {
               AppKt.vibrate2(controller.getContext(), 60L, 20);
               popup = fragment.popupWindow;
               if (popup != null) {
                  popup.dismiss();
               }

               controller.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(-1, argument));
            }

            return unit;
         default:
            view = (View)clicked;
            view.getClass();
            controller = FragmentKt.findNavController(fragment);
            destination = controller.getCurrentDestination();
            if (destination != null && destination.getId() == club.miletor.android.R.id.blocksListFragment) {
               AppKt.vibrate2(controller.getContext(), 60L, 20);
               popup = fragment.popupWindow;
               if (popup != null) {
                  popup.dismiss();
               }

               controller.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(-1, argument));
            }

            return unit;
      }
   }
}
