/*
 * Adapts a BiConsumer call to a static XmlComplexContentImpl method, passing a captured int array
 * along with the two arguments cast to XmlObjectBase and Integer. The array is held by reference,
 * so any change the callee makes to its elements is seen by whoever created it.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class ComplexContentSetter implements BiConsumer {
    public final byte kind;
    public final int[] counter;

    public ComplexContentSetter(int[] iArr, byte b) {
        this.kind = b;
        this.counter = iArr;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException for other argument types. Kind 0 picks r; any
                // other kind picks j.
                XmlComplexContentImpl.r(this.counter, (XmlObjectBase) obj, (Integer) obj2);
                break;
            default:
                XmlComplexContentImpl.j(this.counter, (XmlObjectBase) obj, (Integer) obj2);
                break;
        }
    }
}
