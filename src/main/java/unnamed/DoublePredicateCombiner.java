/*
 * Combines two failable double predicates into one. Both are held here and handed, together with
 * the tested value, to a static FailableDoublePredicate method picked by the kind byte: b for kind
 * 0 and e for any other kind.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicateCombiner implements FailableDoublePredicate {
    public final byte kind;
    public final FailableDoublePredicate first;
    public final FailableDoublePredicate second;

    public DoublePredicateCombiner(FailableDoublePredicate first, FailableDoublePredicate second, byte type) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(double value) {
        // The first predicate is always passed before the second, so the static methods see them
        // in construction order.
        switch (this.kind) {
            case 0:
                return FailableDoublePredicate.b(this.first, this.second, value);
            default:
                return FailableDoublePredicate.e(this.first, this.second, value);
        }
    }
}
