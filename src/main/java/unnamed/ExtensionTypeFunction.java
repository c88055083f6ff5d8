/*
 * Maps an Integer index to an attribute group or attribute of a schema extension type. Ids 0 and 1
 * read and insert attribute groups and id 2 reads attributes. Any other id inserts a new attribute
 * at the index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

public final class ExtensionTypeFunction implements Function {
    public final byte id;
    public final ExtensionTypeImpl extensionType;

    public ExtensionTypeFunction(ExtensionTypeImpl extensionTypeImpl, byte b) {
        this.id = b;
        this.extensionType = extensionTypeImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.id;
        ExtensionTypeImpl extensionTypeImpl = this.extensionType;
        // A null index throws NullPointerException on unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return extensionTypeImpl.getAttributeGroupArray(intValue);
            case 1:
                return extensionTypeImpl.insertNewAttributeGroup(intValue);
            case 2:
                return extensionTypeImpl.getAttributeArray(intValue);
            default:
                return extensionTypeImpl.insertNewAttribute(intValue);
        }
    }
}
