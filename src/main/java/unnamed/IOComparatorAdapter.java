/*
 * Turns an IOComparator into a plain Comparator by passing it and both arguments to a static
 * helper picked by a kind byte. Kind 0 uses the helper on IOComparator; kinds 1 and 2, and any
 * other value, use three different helpers on IOStream. The int each helper returns is returned
 * unchanged as the comparison result.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOStream;

public final class IOComparatorAdapter
implements Comparator {
    // selects which wrapping compare() uses
    public final byte kind;
    /**
     * Passed to the chosen helper on every compare() call.
     */
    public final IOComparator comparator;

    public IOComparatorAdapter(IOComparator iOComparator, byte by) {
        this.kind = by;
        this.comparator = iOComparator;
    }

    @Override
    public final int compare(Object object, Object object2) {
        byte by = this.kind;
        IOComparator iOComparator = this.comparator;
        switch (by) {
            case 0: {
                return IOComparator.a(iOComparator, object, object2);
            }
            case 1: {
                return IOStream.h0(iOComparator, object, object2);
            }
            case 2: {
                return IOStream.q(iOComparator, object, object2);
            }
            default: {
                return IOStream.M(iOComparator, object, object2);
            }
        }
    }
}
