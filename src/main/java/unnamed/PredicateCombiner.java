/*
 * Joins two IOPredicate instances into one. test passes both, together with the tested argument,
 * to one of two static IOPredicate helpers: the first for selector 0 and the second for every
 * other value.
 */
package unnamed;

import org.apache.commons.io.function.IOPredicate;

/** Combines two predicates; the selector picks the combination. */
public final class PredicateCombiner implements IOPredicate {

    @Override
    public final boolean test(Object path) {
        return selector == 0
                ? IOPredicate.p(first, second, path)
                : IOPredicate.k(first, second, path);
    }

    public final byte selector;
    public final IOPredicate first;
    public final IOPredicate second;

    public PredicateCombiner(IOPredicate first, IOPredicate second, byte selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }
}
