/*
 * Combines two long values into one through one of three static SetOperations helpers, chosen by a
 * selector byte fixed at construction; any selector other than 0 or 1 uses the third.
 */
package unnamed;

import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.SetOperations;

public final class SetOperationLongOp implements LongBinaryOperator {
   public final byte selector;

   public SetOperationLongOp(byte selector) {
      this.selector = selector;
   }

   @Override
   public final long applyAsLong(long left, long right) {
      switch (this.selector) {
         case 0:
            return SetOperations.c(left, right);
         case 1:
            return SetOperations.e(left, right);
         default:
            return SetOperations.f(left, right);
      }
   }
}
