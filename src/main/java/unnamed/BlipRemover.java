/*
 * A Consumer that deletes one indexed child from a CTBlipImpl, with the constructor's byte type
 * choosing which kind of image effect list is touched. The Integer that accept receives is the
 * position to remove, and each call removes at most one element from one list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipRemover implements Consumer {
   /**
    * Selects the effect list: 0 to 15 each map to a named list, and any other value, negatives
    * included, goes to the alpha-mod-fix list.
    */
   public final byte type;
   public final CTBlipImpl blip;

   public BlipRemover(CTBlipImpl blip, byte type) {
      this.type = type;
      this.blip = blip;
   }

   @Override
   public final void accept(Object o) {
      byte type = this.type;
      CTBlipImpl blip = this.blip;
      Integer boxedIndex = (Integer)o;
      // Unboxing a null argument throws NullPointerException before any removal is tried.
      int index = boxedIndex;
      switch(type) {
         case 0:
            blip.removeBiLevel(index);
            return;
         case 1:
            blip.removeHsl(index);
            return;
         case 2:
            blip.removeGrayscl(index);
            return;
         case 3:
            blip.removeLum(index);
            return;
         case 4:
            blip.removeAlphaBiLevel(index);
            return;
         case 5:
            blip.removeAlphaInv(index);
            return;
         case 6:
            blip.removeClrRepl(index);
            return;
         case 7:
            blip.removeAlphaFloor(index);
            return;
         case 8:
            blip.removeAlphaRepl(index);
            return;
         case 9:
            blip.removeAlphaMod(index);
            return;
         case 10:
            blip.removeAlphaCeiling(index);
            return;
         case 11:
            blip.removeFillOverlay(index);
            return;
         case 12:
            blip.removeClrChange(index);
            return;
         case 13:
            blip.removeTint(index);
            return;
         case 14:
            blip.removeDuotone(index);
            return;
         case 15:
            blip.removeBlur(index);
            return;
         // With type 16 or -1, for example, the call removes the entry at index from the
         // alpha-mod-fix list.
         default:
            blip.removeAlphaModFix(index);
      }
   }
}
