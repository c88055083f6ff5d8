/*
 * Tests one argument by handing it to a static helper of FailablePredicate, e for id 0 and a for
 * any other id, and returns that result.
 */
package unnamed;

import org.apache.commons.lang3.function.FailablePredicate;

public final class FailablePredicateSelector implements FailablePredicate {
    public final byte id;

    public FailablePredicateSelector(byte b) {
        this.id = b;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.id) {
            case 0:
                return FailablePredicate.e(obj);
            default:
                return FailablePredicate.a(obj);
        }
    }
}
