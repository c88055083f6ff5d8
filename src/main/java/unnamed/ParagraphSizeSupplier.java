/*
 * Reports the size of one child-element array of a CTPImpl paragraph, as a Supplier whose op byte
 * selects which array is counted. Each get call queries the target again, so the result reflects
 * any edits made to the paragraph since the supplier was built. The int count is returned boxed as
 * an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphSizeSupplier implements Supplier<Object> {
   public final CTPImpl target;
   /**
    * Selector from 0 to 28, each naming one sizeOf…Array call; 29 and every other value, negatives
    * included, count the OMath array. Codes are not grouped by kind: for example, 0 counts
    * bookmark ends while 26 counts bookmark starts, so look a code up in the switch rather than
    * inferring it from its neighbours.
    */
   public final byte op;

   public ParagraphSizeSupplier(final CTPImpl target, final byte op) {
      this.op = op;
      this.target = target;
   }

   @Override
   public final Object get() {
      final byte op = this.op;
      final CTPImpl target = this.target;
      return switch (op) {
         case 0 -> target.sizeOfBookmarkEndArray();
         case 1 -> target.sizeOfMoveToRangeStartArray();
         case 2 -> target.sizeOfCustomXmlInsRangeStartArray();
         case 3 -> target.sizeOfCustomXmlDelRangeStartArray();
         case 4 -> target.sizeOfCustomXmlMoveToRangeEndArray();
         case 5 -> target.sizeOfSdtArray();
         case 6 -> target.sizeOfBdoArray();
         case 7 -> target.sizeOfDirArray();
         case 8 -> target.sizeOfMoveFromArray();
         case 9 -> target.sizeOfCustomXmlMoveToRangeStartArray();
         case 10 -> target.sizeOfCommentRangeStartArray();
         case 11 -> target.sizeOfCustomXmlDelRangeEndArray();
         case 12 -> target.sizeOfSmartTagArray();
         case 13 -> target.sizeOfMoveToArray();
         case 14 -> target.sizeOfMoveFromRangeEndArray();
         case 15 -> target.sizeOfFldSimpleArray();
         case 16 -> target.sizeOfInsArray();
         case 17 -> target.sizeOfHyperlinkArray();
         case 18 -> target.sizeOfSubDocArray();
         case 19 -> target.sizeOfMoveFromRangeStartArray();
         case 20 -> target.sizeOfCustomXmlArray();
         case 21 -> target.sizeOfCustomXmlInsRangeEndArray();
         case 22 -> target.sizeOfCustomXmlMoveFromRangeStartArray();
         case 23 -> target.sizeOfOMathParaArray();
         case 24 -> target.sizeOfPermEndArray();
         case 25 -> target.sizeOfCommentRangeEndArray();
         case 26 -> target.sizeOfBookmarkStartArray();
         case 27 -> target.sizeOfMoveToRangeEndArray();
         case 28 -> target.sizeOfPermStartArray();
         default -> target.sizeOfOMathArray();
      };
   }
}
