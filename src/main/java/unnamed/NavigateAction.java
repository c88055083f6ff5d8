/*
 * Callback for the auto-mark screen that saves mark data and then leaves the screen by popping the
 * navigation back stack, returning Unit as Function0 requires. Kinds 0 and 2 save with false,
 * while kinds 1 and 3, and any other kind, save with true.
 */
package unnamed;

import androidx.navigation.NavController;

import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
   public final NavController controller;
   public final AutoMarkFragment fragment;
   public final byte kind;

   public NavigateAction(AutoMarkFragment fragment, NavController controller, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      NavController controller = this.controller;
      AutoMarkFragment fragment = this.fragment;
      switch(kind) {
      case 0:
         // Saving runs first, before popBackStack removes the fragment's destination from the back
         // stack.
         fragment.saveMarkData(false);
         controller.popBackStack();
         break;
      case 1:
         fragment.saveMarkData(true);
         controller.popBackStack();
         break;
      case 2:
         fragment.saveMarkData(false);
         controller.popBackStack();
         break;
      default:
         fragment.saveMarkData(true);
         controller.popBackStack();
      }

      return unit;
   }
}
