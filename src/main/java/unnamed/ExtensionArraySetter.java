package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionArraySetter implements BiConsumer {
    public final byte switching_field;
    public final ExtensionTypeImpl extensionType;

    public ExtensionArraySetter(ExtensionTypeImpl extensionTypeImpl, byte b) {
        this.switching_field = b;
        this.extensionType = extensionTypeImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // obj is the Integer index and obj2 the element. Value 0 sets an attribute group reference
        // and any other value an attribute, so obj2's type must match the case.
        switch (this.switching_field) {
            case 0:
                this.extensionType.setAttributeGroupArray(((Integer) obj).intValue(), (AttributeGroupRef) obj2);
                return;
            default:
                this.extensionType.setAttributeArray(((Integer) obj).intValue(), (Attribute) obj2);
                return;
        }
    }
}
