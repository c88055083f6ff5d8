/*
 * Tests a long with one of two static helpers on FailableLongPredicate, using c for mode 0 and e
 * for every other mode.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateSelector implements FailableLongPredicate {
    public final byte mode;

    public LongPredicateSelector(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(long value) {
        switch (this.mode) {
            case 0:
                // The value is passed through unchanged and the helper's result is returned as is.
                return FailableLongPredicate.c(value);
            default:
                return FailableLongPredicate.e(value);
        }
    }
}
