/*
 * Wraps one of two static name-matching helpers as a Predicate, with the name and function
 * captured at construction.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.ThreadUtils;

public final class NameMatchPredicate implements Predicate {
    public final byte kind;
    public final String name;
    public final Function function;

    /**
     * Parameter order selects the helper: name first gives kind 0, function first gives kind 1.
     */
    public NameMatchPredicate(String name, Function function) {
        kind = 0;
        this.name = name;
        this.function = function;
    }

    public NameMatchPredicate(Function function, String name) {
        kind = 1;
        this.function = function;
        this.name = name;
    }

    @Override
    public final boolean test(Object o) {
        byte kind = this.kind;
        String name = this.name;
        var function = this.function;
        return switch (kind) {
            // Kind 0 casts the tested element to Enum, so any other element type throws
            // ClassCastException.
            case 0 -> EnumUtils.c(name, function, (Enum) o);
            default -> ThreadUtils.b(function, name, o);
        };
    }
}
