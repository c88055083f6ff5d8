/*
 * Counts, as a boxed Integer, the children of one kind within a math argument element. The kind
 * byte fixed at construction picks which child array is measured, so each instance reports the
 * same kind of count, read fresh on every get.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgSizeSupplier implements Supplier {
 public final byte kind;
 public final CTOMathArgImpl target;
 public MathArgSizeSupplier(CTOMathArgImpl mathArg, byte x){
  kind= x;
  target= mathArg;

 }

 @Override
 public final Object get() {
  return switch (kind){
   case 0 -> target.sizeOfMoveToArray();
   case 1 -> target.sizeOfBorderBoxArray();
   case 2 -> target.sizeOfLimUppArray();
   case 3 -> target.sizeOfPermStartArray();
   case 4 -> target.sizeOfBoxArray();
   case 5 -> target.sizeOfCommentRangeEndArray();
   case 6 -> target.sizeOfCustomXmlInsRangeStartArray();
   case 7 -> target.sizeOfPhantArray();
   case 8 -> target.sizeOfSSupArray();
   case 9 -> target.sizeOfMArray();
   case 10 -> target.sizeOfLimLowArray();
   case 11 -> target.sizeOfProofErrArray();
   case 12 -> target.sizeOfRArray();
   case 13 -> target.sizeOfSSubArray();
   case 14 -> target.sizeOfCustomXmlMoveFromRangeStartArray();
   case 15 -> target.sizeOfOMathArray();
   case 16 -> target.sizeOfCustomXmlArray();
   case 17 -> target.sizeOfEqArrArray();
   case 18 -> target.sizeOfSSubSupArray();
   // Kind 19 and every value outside 0 to 18, negatives included, count PermEnd children rather
   // than being rejected.
   default -> target.sizeOfPermEndArray();
  };
 }
}
