/*
 * Removes an attribute-group reference (mode 0) or an attribute (any other mode) from a fixed
 * schema complex type, at the Integer index passed to accept.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class ComplexTypeAttributeRemover implements Consumer {
    public final byte mode;
    public final ComplexTypeImpl type;

    public ComplexTypeAttributeRemover(ComplexTypeImpl type, byte mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        // A null argument fails on unboxing before anything is removed.
        int i = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                this.type.removeAttributeGroup(i);
                return;
            default:
                this.type.removeAttribute(i);
                return;
        }
    }
}
