/*
 * Tests a long against the stored target. Kind 0 casts the target to a LongPredicate and delegates
 * to it. Any other kind casts it to an int array and passes it, with the value, to
 * SetOperations.b. A target of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.function.LongPredicate;

import org.apache.commons.collections4.bloomfilter.SetOperations;

public final class LongPredicateAdapter implements LongPredicate {
    public final byte kind;
    public final Object target;

    public LongPredicateAdapter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean test(long j) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                return ((LongPredicate) obj).test(j);
            default:
                return SetOperations.b((int[]) obj, j);
        }
    }
}
