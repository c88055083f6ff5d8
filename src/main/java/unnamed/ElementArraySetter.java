/*
 * BiConsumer that stores an element into one of an ElementImpl's identity-constraint arrays at an
 * Integer index: keyref for kind 0, unique for kind 1, and key for any other kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.KeyrefDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;

public final class ElementArraySetter implements BiConsumer {
    public final byte kind;
    public final ElementImpl impl;

    public ElementArraySetter(ElementImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Unique and key both take Keybase, so a Keybase meant for one of these arrays passes the
        // cast for the other, and only kind decides which array changes.
        switch (this.kind) {
            case 0:
                this.impl.setKeyrefArray(((Integer) obj).intValue(), (KeyrefDocument.Keyref) obj2);
                return;
            case 1:
                this.impl.setUniqueArray(((Integer) obj).intValue(), (Keybase) obj2);
                return;
            default:
                this.impl.setKeyArray(((Integer) obj).intValue(), (Keybase) obj2);
                return;
        }
    }
}
