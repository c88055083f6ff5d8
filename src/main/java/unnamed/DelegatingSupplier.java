/*
 * Defers a three-argument call to a commons-lang3 or XMLBeans helper until get() runs, storing the
 * arguments untyped and casting them by selector. Selector 0 expects a Class and two arrays, 1 a
 * Cursor, QName and String, 2 a Cursor, String and XmlOptions, and any other value three
 * CharSequences.
 */
package unnamed;

import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

public final class DelegatingSupplier implements Supplier {
    public final byte selector;
    /**
     * These field types must match the selector, and a mismatch surfaces only when get() runs, as
     * a ClassCastException.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    public DelegatingSupplier(Object target, Object first, Object second, byte selector) {
        this.selector = selector;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return ArrayUtils.r((Class) this.target, (Object[]) this.first, (Object[]) this.second);
            case 1:
                return Cursor.O1((Cursor) this.target, (QName) this.first, (String) this.second);
            case 2:
                return Cursor.o1((Cursor) this.target, (String) this.first, (XmlOptions) this.second);
            default:
                return LangCollectors.b((CharSequence) this.target, (CharSequence) this.first, (CharSequence) this.second);
        }
    }
}
