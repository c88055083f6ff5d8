/*
 * Predicate that keeps non-null JavaParser parse results, for example in a stream filter. Null
 * gives false, and an argument of another type throws ClassCastException.
 */
package unnamed;

import com.github.javaparser.ParseResult;

import java.util.Objects;
import java.util.function.Predicate;

public final /* synthetic */ class ParseResultNonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object value) {
        ParseResult result = (ParseResult)value;
        boolean nonNull = Objects.nonNull(result);
        return nonNull;
    }
}
