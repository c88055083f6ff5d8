/*
 * Handles a tap on a card view as a Kotlin Function1. It runs only while the fragment's navigation
 * controller shows the card browser: it vibrates briefly, dismisses any open popup of the
 * fragment, then navigates to the fixed-point dialog with the stored number and text. Both type
 * codes run identical steps, and the call always returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.filesystem.card.CardItemFragment;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardNavigationHandler implements Function1 {
   // both values run the same navigation
   public final byte type;
   public final CardItemFragment fragment;
   public final String text;
   /**
    * Passed with text into the dialog's navigation arguments; both are fixed when the handler is
    * built.
    */
   public final int number;

   public CardNavigationHandler(CardItemFragment fragment, String text, int number, byte type) {
      this.type = type;
      this.fragment = fragment;
      this.text = text;
      this.number = number;
   }

   @Override
   public final Object invoke(Object value) {
      byte type = this.type;
      Unit unit = Unit.INSTANCE;
      CardItemFragment fragment = this.fragment;
      int number = this.number;
      String text = this.text;
      View view = (View)value;
      switch(type) {
      case 0:
         // Throws a NullPointerException for a null view, before any navigation state is read.
         view.getClass();
         NavController controller = FragmentKt.findNavController(fragment);
         // Can be null when no destination is set, in which case nothing happens.
         NavDestination destination = controller.getCurrentDestination();
         // only navigate while the card browser is the current destination
         if(destination != null && destination.getId() == club.miletor.android.R.id.browseCardFragment) {
            AppKt.vibrate2(controller.getContext(), 60L, 20);
            // Dismissed before navigating so the popup does not stay over the dialog; a null field
            // means no popup is open.
            CommonPopupWindow popup = fragment.popupWindow;
            if(popup != null) {
               popup.dismiss();
            }

            controller.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(number, text));
         }

         return unit;
      default:
         view.getClass();
         NavController otherController = FragmentKt.findNavController(fragment);
         NavDestination otherDestination = otherController.getCurrentDestination();
         if(otherDestination != null && otherDestination.getId() == club.miletor.android.R.id.browseCardFragment) {
            AppKt.vibrate2(otherController.getContext(), 60L, 20);
            CommonPopupWindow otherPopup = fragment.popupWindow;
            if(otherPopup != null) {
               otherPopup.dismiss();
            }

            otherController.navigate(HomeNavDirections.Companion.actionGlobalFixedPointShowDialogFragment(number, text));
         }

         return unit;
      }
   }
}
