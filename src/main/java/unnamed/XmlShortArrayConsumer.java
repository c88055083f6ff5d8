/*
 * Binds a short array to one of two static XmlComplexContentImpl helpers so they can be called as
 * a BiConsumer of XML object and Integer. The array is stored without copying, so any writes the
 * helpers make land in the array the caller passed in.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlShortArrayConsumer implements BiConsumer {
    public final byte kind;
    public final short[] values;

    public XmlShortArrayConsumer(short[] sArr, byte b) {
        this.kind = b;
        this.values = sArr;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                XmlComplexContentImpl.q(this.values, (XmlObjectBase) obj, (Integer) obj2);
                return;
            default:
                XmlComplexContentImpl.k(this.values, (XmlObjectBase) obj, (Integer) obj2);
                return;
        }
    }
}
