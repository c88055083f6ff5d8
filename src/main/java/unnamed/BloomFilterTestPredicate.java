/*
 * Binds an ArrayCountingBloomFilter into an IntPredicate so the same filter can be tested against
 * many indexes. test passes the filter and the index to static helper d, f or j of that class,
 * chosen by variant 0, 1 or any other value.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;

public final class BloomFilterTestPredicate implements IntPredicate {
   public final byte variant;
   public final ArrayCountingBloomFilter filter;

   public BloomFilterTestPredicate(ArrayCountingBloomFilter filter, byte variant) {
      this.variant = variant;
      this.filter = filter;
   }

   public final boolean test(int index) {
      byte variant = this.variant;
      ArrayCountingBloomFilter filter = this.filter;
      switch(variant) {
      case 0:
         return ArrayCountingBloomFilter.d(filter, index);
      case 1:
         return ArrayCountingBloomFilter.f(filter, index);
      default:
         return ArrayCountingBloomFilter.j(filter, index);
      }
   }
}
