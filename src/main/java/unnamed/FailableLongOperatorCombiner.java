/*
 * Combines two failable long operators held in the fields before and after, and on each call
 * passes both with the operand to a static helper on FailableLongUnaryOperator, c for id 0 and a
 * for any other id, returning that helper's result unchanged.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongOperatorCombiner implements FailableLongUnaryOperator {
   public final byte id;
   public final FailableLongUnaryOperator after;
   public final FailableLongUnaryOperator before;

   public FailableLongOperatorCombiner(FailableLongUnaryOperator before, FailableLongUnaryOperator after, byte id) {
      this.id = id;
      this.before = before;
      this.after = after;
   }

   @Override
   public final long applyAsLong(long operand) {
      long result;
      switch (this.id) {
         case 0:
            result = FailableLongUnaryOperator.c(this.before, this.after, operand);
            return result;
         default:
            result = FailableLongUnaryOperator.a(this.before, this.after, operand);
            return result;
      }
   }
}
