/*
 * Counts, as a boxed Integer, the keyref, unique or key constraints held by a schema ElementImpl.
 * Mode 0 counts keyref, 1 counts unique, and any other value counts key. The count is taken fresh
 * on each get().
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementSizeSupplier implements Supplier {
    public final byte mode;

    public final ElementImpl target;

    public ElementSizeSupplier(ElementImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        ElementImpl element = this.target;
        switch (mode){
            case 0: return element.sizeOfKeyrefArray();
            case 1: return element.sizeOfUniqueArray();
            default: return element.sizeOfKeyArray();
        }
    }
}
