/*
 * Key listener shared by two screens: kind 0 serves the card amendment fragment and any other kind
 * the keyboard dialog. Each branch checks one key-down shortcut. If the navigation controller's
 * current destination is that screen, it pops the back stack to close it. The return value tells
 * Android whether the key was consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.blocks.amdt.CardAmdtFragment;
import club.miletor.android.filesystem.user.KeyboardDialog;

public final class KeyShortcutListener implements View.OnKeyListener {
   public final DialogFragment dialog;
   public final byte kind;

   public KeyShortcutListener(DialogFragment dialog, byte kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      byte kind = this.kind;
      boolean handled = false;
      DialogFragment dialog = this.dialog;
      boolean matched = true;
      NavController controller;
      NavDestination destination;
      if (kind != 0) {
         KeyboardDialog keyboardDialog = (KeyboardDialog)dialog;
         // key down of Ctrl+Alt+H closes the keyboard dialog if it is the current destination
         if (event.getAction() == 0 && event.isCtrlPressed() && event.isAltPressed() && keyCode == 36) {
            controller = FragmentKt.findNavController(keyboardDialog);
            destination = controller.getCurrentDestination();
            if (destination != null) {
               if (destination.getId() == R.id.keyboardDialog) {
                  controller.popBackStack();
               }
            }
         } else {
            matched = false;
         }

         // True whenever the combination matched, even if the destination was null or another
         // screen, so the shortcut is consumed either way.
         handled = matched;
      } else {
         CardAmdtFragment fragment = (CardAmdtFragment)dialog;
         // key down of Alt+F closes the card amendment screen if it is the current destination
         if (event.getAction() == 0 && event.isAltPressed() && keyCode == 34) {
            controller = FragmentKt.findNavController(fragment);
            destination = controller.getCurrentDestination();
            if (destination != null) {
               if (destination.getId() == R.id.cardAmdtFragment) {
                  controller.popBackStack();
                  handled = matched;
               } else {
                  handled = matched;
               }
            } else {
               // A null destination still reports the key as consumed, the same as the other
               // matched outcomes in this branch.
               handled = true;
            }
         }
      }

      return handled;
   }
}
