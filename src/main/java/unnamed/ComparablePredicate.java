/*
 * Tests a value against two comparables fixed at construction. Selector 0 routes to one
 * ComparableUtils helper and every other selector to the other, each called with left, right and
 * then the tested value, which must itself be Comparable or the cast throws.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
    public final byte selector;
    public final Comparable left;
    public final Comparable right;

    public ComparablePredicate(Comparable left, Comparable right, byte selector) {
        this.selector = selector;
        this.left = left;
        this.right = right;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return ComparableUtils.c(this.left, this.right, (Comparable) obj);
            default:
                return ComparableUtils.b(this.left, this.right, (Comparable) obj);
        }
    }
}
