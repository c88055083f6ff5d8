/*
 * Reports how many elements one repeated child list of a smart tag run holds. A kind byte fixed at
 * construction chooses among thirty lists. The count is read from the run on every call, so a
 * supplier that is built once still reflects insertions and removals made afterwards.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunArraySizeSupplier implements Supplier {
   public final byte kind;
   public final CTSmartTagRunImpl smartTagRun;

   public SmartTagRunArraySizeSupplier(CTSmartTagRunImpl smartTagRun, byte kind) {
      this.kind = kind;
      this.smartTagRun = smartTagRun;
   }

   @Override
   public final Object get() {
      // The int count is autoboxed into an Integer because Supplier returns an Object, and
      // unboxing it gives back the same count.
      switch (this.kind) {
         case 0:
            return this.smartTagRun.sizeOfFldSimpleArray();
         // The start and the end of a range are counted by separate kinds. For example, kind 1
         // reads move-from range starts and kind 14 reads move-from range ends, so comparing a
         // range needs both kinds.
         case 1:
            return this.smartTagRun.sizeOfMoveFromRangeStartArray();
         case 2:
            return this.smartTagRun.sizeOfSdtArray();
         case 3:
            return this.smartTagRun.sizeOfCustomXmlMoveFromRangeStartArray();
         case 4:
            return this.smartTagRun.sizeOfBookmarkEndArray();
         case 5:
            return this.smartTagRun.sizeOfBdoArray();
         case 6:
            return this.smartTagRun.sizeOfHyperlinkArray();
         case 7:
            return this.smartTagRun.sizeOfMoveToArray();
         case 8:
            return this.smartTagRun.sizeOfCommentRangeEndArray();
         case 9:
            return this.smartTagRun.sizeOfCustomXmlMoveToRangeStartArray();
         case 10:
            return this.smartTagRun.sizeOfCommentRangeStartArray();
         case 11:
            return this.smartTagRun.sizeOfCustomXmlInsRangeStartArray();
         case 12:
            return this.smartTagRun.sizeOfCustomXmlMoveFromRangeEndArray();
         case 13:
            return this.smartTagRun.sizeOfMoveToRangeStartArray();
         case 14:
            return this.smartTagRun.sizeOfMoveFromRangeEndArray();
         case 15:
            return this.smartTagRun.sizeOfProofErrArray();
         case 16:
            return this.smartTagRun.sizeOfOMathParaArray();
         case 17:
            return this.smartTagRun.sizeOfDirArray();
         case 18:
            return this.smartTagRun.sizeOfCustomXmlDelRangeEndArray();
         case 19:
            return this.smartTagRun.sizeOfPermStartArray();
         case 20:
            return this.smartTagRun.sizeOfBookmarkStartArray();
         case 21:
            return this.smartTagRun.sizeOfCustomXmlInsRangeEndArray();
         case 22:
            return this.smartTagRun.sizeOfMoveFromArray();
         case 23:
            return this.smartTagRun.sizeOfSubDocArray();
         case 24:
            return this.smartTagRun.sizeOfMoveToRangeEndArray();
         case 25:
            return this.smartTagRun.sizeOfOMathArray();
         case 26:
            return this.smartTagRun.sizeOfCustomXmlArray();
         case 27:
            return this.smartTagRun.sizeOfCustomXmlDelRangeStartArray();
         case 28:
            return this.smartTagRun.sizeOfPermEndArray();
         // Kinds 29 and above, including negative byte values, all land here and report
         // sizeOfRArray. An unlisted kind therefore returns this count instead of throwing.
         default:
            return this.smartTagRun.sizeOfRArray();
      }
   }
}
