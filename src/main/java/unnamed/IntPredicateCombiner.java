/*
 * A FailableIntPredicate that combines two other predicates over one int. Type 0 uses
 * FailableIntPredicate.d and any other type uses FailableIntPredicate.a, with first, second and
 * the value passed in that order.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class IntPredicateCombiner implements FailableIntPredicate {
   public final byte type;
   public final FailableIntPredicate first;
   public final FailableIntPredicate second;

   public IntPredicateCombiner(FailableIntPredicate first, FailableIntPredicate second, byte type) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean test(int value) throws Throwable {
      byte type = this.type;
      FailableIntPredicate second = this.second;
      FailableIntPredicate first = this.first;
      switch(type) {
         case 0:
            return FailableIntPredicate.d(first, second, value);
         default:
            return FailableIntPredicate.a(first, second, value);
      }
   }
}
