/*
 * Builds a value from the stored string only when get() is called. Kind 0 returns IOCase.b of the
 * string, any kind other than 0 and 1 returns SystemProperties.a of it, and kind 1 returns a jsoup
 * StringJoiner that uses the string as its separator.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.IOCase;
import org.apache.commons.lang3.SystemProperties;
import org.jsoup.internal.StringUtil;

public final class StringSupplier implements Supplier {
    public final byte kind;
    public final String text;

    public StringSupplier(String str, byte b) {
        this.kind = b;
        this.text = str;
    }

    @Override
    public final Object get() {
        String str = this.text;
        switch (this.kind) {
            case 0:
                return IOCase.b(str);
            case 1:
                // Each get() call for kind 1 builds a new, empty joiner.
                StringUtil.StringJoiner stringJoiner = new StringUtil.StringJoiner(str);
                return stringJoiner;
            default:
                return SystemProperties.a(str);
        }
    }
}
