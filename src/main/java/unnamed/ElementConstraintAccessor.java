/*
 * Exposes the key, keyref and unique identity-constraint children of a schema element as a
 * Function over Integer indices. Depending on the mode, it reads the child at that index or
 * inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementConstraintAccessor implements Function {
    public final byte mode;
    public final ElementImpl element;

    public ElementConstraintAccessor(ElementImpl elementImpl, byte b) {
        this.mode = b;
        this.element = elementImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Modes are not paired in order: 0 reads unique and 3 inserts it, 1 and 2 read and insert
        // keyref, 4 reads key, and any other mode inserts key.
        switch (mode) {
            case 0:
                return this.element.getUniqueArray(((Integer) obj).intValue());
            case 1:
                return this.element.getKeyrefArray(((Integer) obj).intValue());
            case 2:
                return this.element.insertNewKeyref(((Integer) obj).intValue());
            case 3:
                return this.element.insertNewUnique(((Integer) obj).intValue());
            case 4:
                return this.element.getKeyArray(((Integer) obj).intValue());
            default:
                return this.element.insertNewKey(((Integer) obj).intValue());
        }
    }
}
