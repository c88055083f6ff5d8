/*
 * Tests an argument against a captured set. Kind 0 passes the set and a map entry to
 * SchemaDependencies.c and returns its answer. Any other kind reports whether the set contains the
 * argument, cast to String.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.xmlbeans.impl.schema.SchemaDependencies;

public final class SchemaDependencyPredicate
        implements Predicate {
    public final byte kind;
    public final Set target;

    public SchemaDependencyPredicate(Set set, byte b) {
        this.kind = b;
        this.target = set;
    }

    @Override
    public final boolean test(Object obj) {
        byte b = this.kind;
        Set set = this.target;
        switch (b) {
            case 0:
                // The argument must be a Map.Entry for kind 0 and a String for other kinds;
                // otherwise the cast throws ClassCastException.
                return SchemaDependencies.c(set, (Map.Entry) obj);
            default:
                return set.contains((String) obj);
        }
    }
}
