/*
 * Defers one of five static helper calls behind a single Supplier. get casts the two stored
 * operands to the parameter types of the branch that kind picks, and returns whatever that helper
 * returns.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.ExtraFieldUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.util.Lazy;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.store.Cursor;
import org.apache.xmlbeans.impl.store.DomImpl;

// Supplier whose behaviour is selected by kind.
public final class DispatchSupplier implements Supplier {

    public final byte kind;

    public final Object first;

    public final Object second;

    /**
     * Operands come before the selector. If kind does not fit the runtime types of first and
     * second, nothing fails here; the mismatch only appears later as a ClassCastException inside
     * get.
     */
    public DispatchSupplier(Object obj, Object obj1, byte b) {
        kind = b;
        first = obj;
        second = obj1;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case (byte) 0:
                return Cursor.I1((Cursor) first, (XmlCursor.XmlBookmark) second);
            case (byte) 1:
                return DomImpl.j0((Consumer) first, (DomImpl.Dom) second);
            case (byte) 2:
                return ExtraFieldUtils.a((Constructor) first, (Class) second);
            case (byte) 3:
                return Lazy.a((Lazy) first, (Function) second);
            // Every kind outside 0 to 3, negative bytes included, falls through to this branch.
            default:
                return Validate.b((String) first, (Object[]) second);
        }
    }
}
