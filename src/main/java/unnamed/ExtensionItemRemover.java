/*
 * Removes the child at the given Integer index from a schema extension type: an attribute group in
 * mode 0, a plain attribute in any other mode.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionItemRemover implements Consumer {
    public final byte mode;
    public final ExtensionTypeImpl extension;

    public ExtensionItemRemover(ExtensionTypeImpl extensionTypeImpl, byte b) {
        this.mode = b;
        this.extension = extensionTypeImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Only mode 0 is singled out; every other byte value removes an attribute.
        switch (mode) {
            case 0:
                this.extension.removeAttributeGroup(((Integer) obj).intValue());
                return;
            default:
                this.extension.removeAttribute(((Integer) obj).intValue());
                return;
        }
    }
}
