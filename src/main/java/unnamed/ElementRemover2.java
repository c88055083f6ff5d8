/*
 * Lets identity constraints of an XML Schema element declaration be removed by index through a
 * Consumer. Kind 0 removes a keyref, kind 1 a unique, and any other kind a key.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementRemover2 implements Consumer {
    public final byte kind;
    public final ElementImpl impl;

    public ElementRemover2(ElementImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a non-null Integer, and its value reaches the remove call without a
        // range check.
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.impl.removeKeyref(index);
                return;
            case 1:
                this.impl.removeUnique(index);
                return;
            default:
                this.impl.removeKey(index);
                return;
        }
    }
}
