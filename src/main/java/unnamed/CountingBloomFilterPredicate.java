/*
 * Feeds (index, count) cells to one of two static helpers of an ArrayCountingBloomFilter, chosen
 * by the type byte: 0 picks a, and any other value picks b. As a CellPredicate it is called once
 * per cell during cell processing, and returning false stops the walk over the remaining cells.
 */
package unnamed;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.CellExtractor;

public final class CountingBloomFilterPredicate implements CellExtractor.CellPredicate {
    public final byte type;
    public final ArrayCountingBloomFilter filter;

    public CountingBloomFilterPredicate(ArrayCountingBloomFilter arrayCountingBloomFilter, byte type) {
        this.type = type;
        this.filter = arrayCountingBloomFilter;
    }

    @Override
    public final boolean test(int index, int count) {
        ArrayCountingBloomFilter arrayCountingBloomFilter = this.filter;
        switch (this.type) {
            case 0:
                return ArrayCountingBloomFilter.a(arrayCountingBloomFilter, index, count);
            default:
                return ArrayCountingBloomFilter.b(arrayCountingBloomFilter, index, count);
        }
    }
}
