/*
 * Tests for null in one of two ways: kind 0 expects a map entry and checks its key, and any other
 * kind checks the input itself.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate {
    public final byte kind;

    @Override
    public final boolean apply(Object o) {
        byte k = kind;
        Object i = o;
        switch (k) {
            case 0:
                return ((Map.Entry) i).getKey() != null;
            default:
                // A null input passes the cast and yields false, while a non-null value that is
                // not a String throws ClassCastException.
                return ((String) i) != null;
        }
    }

    public NonNullPredicate(byte k) {
        kind = k;
    }
}
