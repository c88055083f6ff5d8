/*
 * Maps an Integer index to an effect element of a DrawingML effect container, with id choosing
 * both the effect type and whether to read or insert. Each effect type has a get case that returns
 * the existing element at the index and an insertNew case that inserts a fresh element there and
 * returns it. The cases are not grouped by effect: inner shadows pair id 0 with the default case,
 * and grayscale pairs ids 5 and 14.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerFunction implements Function {
   public final byte id;
   public final CTEffectContainerImpl effectContainer;

   public EffectContainerFunction(CTEffectContainerImpl effectContainer, byte id) {
      this.id = id;
      this.effectContainer = effectContainer;
   }

   @Override
   public final Object apply(Object value) {
    // The argument must be an Integer; anything else fails on the cast before any element is
    // touched.
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.effectContainer.getInnerShdwArray(i);
         case 1:
            return this.effectContainer.getRelOffArray(i);
         case 2:
            return this.effectContainer.insertNewRelOff(i);
         case 3:
            return this.effectContainer.getAlphaOutsetArray(i);
         case 4:
            return this.effectContainer.insertNewAlphaOutset(i);
         case 5:
            return this.effectContainer.getGraysclArray(i);
         case 6:
            return this.effectContainer.getFillOverlayArray(i);
         case 7:
            return this.effectContainer.insertNewFillOverlay(i);
         case 8:
            return this.effectContainer.getAlphaInvArray(i);
         case 9:
            return this.effectContainer.insertNewAlphaInv(i);
         case 10:
            return this.effectContainer.getTintArray(i);
         case 11:
            return this.effectContainer.insertNewTint(i);
         case 12:
            return this.effectContainer.getClrChangeArray(i);
         case 13:
            return this.effectContainer.insertNewClrChange(i);
         case 14:
            return this.effectContainer.insertNewGrayscl(i);
         case 15:
            return this.effectContainer.getAlphaCeilingArray(i);
         case 16:
            return this.effectContainer.insertNewAlphaCeiling(i);
         case 17:
            return this.effectContainer.getBiLevelArray(i);
         case 18:
            return this.effectContainer.insertNewBiLevel(i);
         case 19:
            return this.effectContainer.getEffectArray(i);
         case 20:
            return this.effectContainer.insertNewEffect(i);
         case 21:
            return this.effectContainer.getBlendArray(i);
         case 22:
            return this.effectContainer.insertNewBlend(i);
         // For example, id 23 with input 2 returns the third reflection element, while id 24 with
         // input 2 inserts a new reflection so that it sits at index 2.
         case 23:
            return this.effectContainer.getReflectionArray(i);
         case 24:
            return this.effectContainer.insertNewReflection(i);
         case 25:
            return this.effectContainer.getPrstShdwArray(i);
         case 26:
            return this.effectContainer.insertNewPrstShdw(i);
         case 27:
            return this.effectContainer.getAlphaFloorArray(i);
         case 28:
            return this.effectContainer.insertNewAlphaFloor(i);
         // Any id not listed, including 29 and above or a negative byte, lands here and inserts an
         // inner shadow, the insert partner of id 0.
         default:
            return this.effectContainer.insertNewInnerShdw(i);
      }
   }
}
