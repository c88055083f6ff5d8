/*
 * Maps one int code point through one of two static helpers, picked by kind: 0 uses the
 * font-manager helper, and anything else uses the string helper.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.poi.sl.draw.DrawFontManagerDefault;
import org.apache.poi.util.StringUtil;

public final class CodePointMapper implements IntUnaryOperator {
    public final byte kind;

    public CodePointMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(int i) {
        // Nothing is boxed, so this stays a primitive int-to-int call.
        switch (this.kind) {
            case 0:
                return DrawFontManagerDefault.a(i);
            default:
                return StringUtil.a(i);
        }
    }
}
