/*
 * Wraps a predicate object as a standard BiPredicate. Code 0 treats it as the lang3 function
 * package FailableBiPredicate, and any other code as Functions.FailableBiPredicate. The code
 * passes both arguments to the matching static helper and returns its result.
 */
package unnamed;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;

public final class FailableBiPredicateAdapter implements BiPredicate {
    public final Object predicate;
    public final byte method;

    public FailableBiPredicateAdapter(Object predicate, byte method) {
        this.method = method;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object first, Object second) {
        byte method = this.method;
        Object predicate = this.predicate;

        switch (method) {
            case 0: {
                // The field is typed Object, so a predicate of the wrong kind for the code fails
                // here with ClassCastException.
                return Failable.i((FailableBiPredicate) predicate, first, second);
            }
            default: {
                return Functions.h((Functions.FailableBiPredicate) predicate, first, second);
            }
        }
    }
}
