/*
 * Adapts a SimpleBloomFilter to IntPredicate by passing the filter and each tested int to one of
 * two static SimpleBloomFilter methods chosen by the kind code, and returning that method's
 * answer.
 */
package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.SimpleBloomFilter;

public final class BloomFilterPredicate2 implements IntPredicate {
    public final byte kind;
    public final SimpleBloomFilter filter;

    public BloomFilterPredicate2(SimpleBloomFilter simpleBloomFilter, byte b) {
        this.kind = b;
        this.filter = simpleBloomFilter;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        // Only kind 0 selects a; every other value selects d.
        switch (this.kind) {
            case 0:
                return SimpleBloomFilter.a(this.filter, i);
            default:
                return SimpleBloomFilter.d(this.filter, i);
        }
    }
}
