/*
 * Holds only an id and, on test, passes both arguments to one of two static helpers of
 * FailableBiPredicate, returning its result: b for id 0 and a for any other id.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateSelector implements FailableBiPredicate {
    public final byte id;

    public FailableBiPredicateSelector(byte b) {
        this.id = b;
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return FailableBiPredicate.b(obj, obj2);
            default:
                return FailableBiPredicate.a(obj, obj2);
        }
    }
}
