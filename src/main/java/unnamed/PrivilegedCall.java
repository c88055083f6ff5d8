/*
 * Packages one of four two-argument static helpers as a PrivilegedAction whose run passes the two
 * captured objects and returns the result. The kind byte selects the helper and fixes the runtime
 * types both arguments must have. A mismatch therefore fails with ClassCastException inside run,
 * not at construction.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.nio.ByteBuffer;
import java.security.PrivilegedAction;
import java.util.Locale;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;
import org.apache.commons.compress.java.util.jar.Pack200;
import org.apache.logging.log4j.util.LoaderUtil;
import org.apache.poi.poifs.nio.CleanerUtil;

public final class PrivilegedCall implements PrivilegedAction
{
    public final byte kind;
    public final Object first;
    public final Object second;
    
    public PrivilegedCall(final Object first, final Object second, final byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final Object run() {
        final byte kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        Object result = null;
        // Kind 0 expects a MethodHandle and a ByteBuffer, kind 1 two Classes, kind 2 a String and
        // a Locale, and any other kind two Strings.
        switch (kind) {
            default: {
                result = Pack200.a((String)first, (String)second);
                break;
            }
            case 2: {
                result = Messages.b((String)first, (Locale)second);
                break;
            }
            case 1: {
                result = LoaderUtil.b((Class)first, (Class)second);
                break;
            }
            case 0: {
                result = CleanerUtil.c((MethodHandle)first, (ByteBuffer)second);
                break;
            }
        }
        return result;
    }
}
