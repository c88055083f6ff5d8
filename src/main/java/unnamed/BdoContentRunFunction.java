/*
 * Wraps one indexed accessor of a CTBdoContentRunImpl as a Function from an Integer index to an
 * element, with the variant picking the accessor. Variants 0, 2, 4 and 6 get the element at that
 * index from the comment-range-end, custom-XML-insert-range-end, move-from-range-end or run list.
 * Variants 1, 3 and 5 insert a new element of the matching kind there, and every other value
 * inserts a new run.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BdoContentRunFunction implements Function {
   public final byte variant;
   public final CTBdoContentRunImpl impl;

   public BdoContentRunFunction(CTBdoContentRunImpl impl, byte variant) {
      this.variant = variant;
      this.impl = impl;
   }

   public final Object apply(Object value) {
      byte variant = this.variant;
      CTBdoContentRunImpl run = this.impl;
      // The cast and unboxing throw if the argument is null or not an Integer.
      int index = (Integer)value;
      switch(variant) {
      case 0:
         return run.getCommentRangeEndArray(index);
      case 1:
         return run.insertNewCommentRangeEnd(index);
      case 2:
         return run.getCustomXmlInsRangeEndArray(index);
      case 3:
         return run.insertNewCustomXmlInsRangeEnd(index);
      case 4:
         return run.getMoveFromRangeEndArray(index);
      case 5:
         return run.insertNewMoveFromRangeEnd(index);
      case 6:
         return run.getRArray(index);
      default:
         return run.insertNewR(index);
      }
   }
}
