/*
 * Gives index-based access to the repeated child elements of a fixed word-processing
 * run-properties element, with the selector byte fixing both the child kind and whether to read
 * the entry at a position or insert a new one there. The Integer argument is unboxed to that
 * position, and the matching getter or inserter on the target produces the result. Selectors 0 to
 * 28 map to distinct operations, and any other value inserts a new BCs entry.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertyArrayAccessor implements Function {
   public final byte selector;
   public final CTRPrImpl target;

   public RunPropertyArrayAccessor(CTRPrImpl target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object apply(Object value) {
      byte selector = this.selector;
      CTRPrImpl target = this.target;
      // Unboxing happens before the switch, so a null argument throws NullPointerException
      // whatever the selector.
      int index = ((Integer)value).intValue();
      switch (selector) {
         // Getter and inserter for one child usually sit next to each other, except Outline, whose
         // getter is selector 5 and whose inserter is 14; FitText and Effect have only getters.
         case 0:
            return target.getFitTextArray(index);
         case 1:
            return target.getKernArray(index);
         case 2:
            return target.insertNewKern(index);
         case 3:
            return target.getSzCsArray(index);
         case 4:
            return target.insertNewSzCs(index);
         case 5:
            return target.getOutlineArray(index);
         case 6:
            return target.getICsArray(index);
         case 7:
            return target.insertNewICs(index);
         case 8:
            return target.getCapsArray(index);
         case 9:
            return target.insertNewCaps(index);
         case 10:
            return target.getShadowArray(index);
         case 11:
            return target.insertNewShadow(index);
         case 12:
            return target.getHighlightArray(index);
         case 13:
            return target.insertNewHighlight(index);
         case 14:
            return target.insertNewOutline(index);
         case 15:
            return target.getVertAlignArray(index);
         case 16:
            return target.insertNewVertAlign(index);
         case 17:
            return target.getShdArray(index);
         case 18:
            return target.insertNewShd(index);
         case 19:
            return target.getRtlArray(index);
         case 20:
            return target.insertNewRtl(index);
         case 21:
            return target.getEmbossArray(index);
         case 22:
            return target.insertNewEmboss(index);
         case 23:
            return target.getStrikeArray(index);
         case 24:
            return target.insertNewStrike(index);
         case 25:
            return target.getRStyleArray(index);
         case 26:
            return target.insertNewRStyle(index);
         case 27:
            return target.getEffectArray(index);
         case 28:
            return target.getBCsArray(index);
         // Selector 29 and any unlisted value, negative bytes included, insert a BCs entry.
         default:
            return target.insertNewBCs(index);
      }
   }
}
