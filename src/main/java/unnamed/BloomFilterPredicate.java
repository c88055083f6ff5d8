/*
 * Adapts an IntPredicate to an untyped Predicate, with a byte kind choosing how each tested value
 * is handed over.
 */
package unnamed;

import java.util.function.IntPredicate;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.LayeredBloomFilter;

public final class BloomFilterPredicate implements Predicate {

    public final byte kind;
    public final IntPredicate predicate;

    public BloomFilterPredicate(IntPredicate intPredicate, byte kind) {
        this.kind = kind;
        this.predicate = intPredicate;
    }

    @Override
    public final boolean test(Object value) {
        byte kind = this.kind;
        IntPredicate intPredicate = this.predicate;
        // Kind 0 hands the predicate and the value, cast to BloomFilter, to LayeredBloomFilter.h;
        // every other kind unboxes the value as an Integer, so a null or a value of another type
        // throws.
        switch (kind) {
            case 0:
                return LayeredBloomFilter.h(intPredicate, (BloomFilter) value);
            default:
                return intPredicate.test(((Integer) value).intValue());
        }
    }
}
