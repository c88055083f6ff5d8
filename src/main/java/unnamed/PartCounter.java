/*
 * ToIntFunction that passes each String value, together with the pattern fixed at construction, to
 * PackagePartCollection.a and returns its int result; a non-String throws ClassCastException.
 */
package unnamed;

import java.util.function.ToIntFunction;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.opc.PackagePartCollection;

public final class PartCounter implements ToIntFunction {
    public final Pattern pattern;

    public PartCounter(Pattern a1) {
        this.pattern = a1;
    }

    @Override
    public final int applyAsInt(Object value) {
        Pattern pattern = this.pattern;
        return PackagePartCollection.a((String) value, pattern);
    }
}
