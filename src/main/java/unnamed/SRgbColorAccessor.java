/*
 * Gives index-based access to the repeated colour-transform children of a fixed DrawingML sRGB
 * colour element: the selector byte picks a child kind and whether to read the entry at the given
 * position or insert a new one there. The argument is an Integer that is unboxed to that position.
 * Selectors 0 to 24 each map to one operation, and every other value inserts a new RedOff entry.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSRgbColorImpl;

public final class SRgbColorAccessor implements Function {
   public final byte selector;
   public final CTSRgbColorImpl target;

   public SRgbColorAccessor(CTSRgbColorImpl target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      byte selector = this.selector;
      CTSRgbColorImpl target = this.target;
      // A null or non-Integer argument fails at this unboxing step for every selector.
      int index = ((Integer)value).intValue();
      switch (selector) {
         case 0:
            return target.getHueOffArray(index);
         case 1:
            return target.insertNewHueOff(index);
         case 2:
            return target.getGreenModArray(index);
         case 3:
            return target.insertNewGreenMod(index);
         case 4:
            return target.getSatArray(index);
         case 5:
            return target.insertNewSat(index);
         case 6:
            return target.getLumArray(index);
         case 7:
            return target.insertNewLum(index);
         case 8:
            // Comp breaks the getter-then-inserter pairing: its getter is selector 8 and its
            // inserter 17.
            return target.getCompArray(index);
         case 9:
            return target.getHueArray(index);
         case 10:
            return target.insertNewHue(index);
         case 11:
            return target.getAlphaArray(index);
         case 12:
            return target.insertNewAlpha(index);
         case 13:
            return target.getTintArray(index);
         case 14:
            return target.insertNewTint(index);
         case 15:
            return target.getAlphaOffArray(index);
         case 16:
            return target.insertNewAlphaOff(index);
         case 17:
            return target.insertNewComp(index);
         case 18:
            return target.getShadeArray(index);
         case 19:
            return target.insertNewShade(index);
         case 20:
            return target.getRedModArray(index);
         case 21:
            return target.insertNewRedMod(index);
         case 22:
            return target.getSatOffArray(index);
         case 23:
            return target.insertNewSatOff(index);
         case 24:
            return target.getRedOffArray(index);
         // Selector 25 and any value outside 0 to 24 insert a RedOff entry.
         default:
            return target.insertNewRedOff(index);
      }
   }
}
