/*
 * Turns an index into one child of a system color element. A kind byte fixed at construction
 * selects the child list and also whether to fetch the entry already at that index or insert a new
 * one there. Inserting adds an element at the index, so the later entries in that list move up by
 * one. An index cached before an insert then points at a different element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorChildAccessor implements Function {
   public final byte kind;
   public final CTSystemColorImpl systemColor;

   public SystemColorChildAccessor(CTSystemColorImpl systemColor, byte kind) {
      this.kind = kind;
      this.systemColor = systemColor;
   }

   @Override
   public final Object apply(Object index) {
      // Read and insert kinds do not follow one parity rule. From 0 to 8 the even kinds read, and
      // from 9 to 16 the odd kinds read. Hue offset is read under kind 8, but its insert sits at
      // kind 17. A null index throws NullPointerException on unboxing in every branch.
      switch (this.kind) {
         case 0:
            return this.systemColor.getInvGammaArray((Integer)index);
         case 1:
            return this.systemColor.insertNewInvGamma((Integer)index);
         case 2:
            return this.systemColor.getHueModArray((Integer)index);
         case 3:
            return this.systemColor.insertNewHueMod((Integer)index);
         case 4:
            return this.systemColor.getBlueOffArray((Integer)index);
         case 5:
            return this.systemColor.insertNewBlueOff((Integer)index);
         case 6:
            return this.systemColor.getAlphaModArray((Integer)index);
         case 7:
            return this.systemColor.insertNewAlphaMod((Integer)index);
         case 8:
            return this.systemColor.getHueOffArray((Integer)index);
         case 9:
            return this.systemColor.getRedModArray((Integer)index);
         case 10:
            return this.systemColor.insertNewRedMod((Integer)index);
         case 11:
            return this.systemColor.getRedArray((Integer)index);
         case 12:
            return this.systemColor.insertNewRed((Integer)index);
         case 13:
            return this.systemColor.getInvArray((Integer)index);
         case 14:
            return this.systemColor.insertNewInv((Integer)index);
         case 15:
            return this.systemColor.getAlphaOffArray((Integer)index);
         case 16:
            return this.systemColor.insertNewAlphaOff((Integer)index);
         case 17:
            return this.systemColor.insertNewHueOff((Integer)index);
         case 18:
            return this.systemColor.getSatOffArray((Integer)index);
         case 19:
            return this.systemColor.insertNewSatOff((Integer)index);
         case 20:
            return this.systemColor.getLumModArray((Integer)index);
         case 21:
            return this.systemColor.insertNewLumMod((Integer)index);
         case 22:
            return this.systemColor.getGreenArray((Integer)index);
         case 23:
            return this.systemColor.insertNewGreen((Integer)index);
         case 24:
            return this.systemColor.getGreenOffArray((Integer)index);
         // Kinds 25 and above, and negative kinds, insert a new green offset.
         default:
            return this.systemColor.insertNewGreenOff((Integer)index);
      }
   }
}
