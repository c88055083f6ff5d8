/*
 * Adapts four index-based reads and inserts on an XML schema attribute group to a Function, with
 * the byte code fixed at construction choosing the operation.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupAccessor implements Function {
    public final byte type;
    public final AttributeGroupImpl group;

    public AttributeGroupAccessor(AttributeGroupImpl attributeGroupImpl, byte b) {
        this.type = b;
        this.group = attributeGroupImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.type;
        AttributeGroupImpl attributeGroupImpl = this.group;
        // The argument must be an Integer index: a null fails here on unboxing, and any other type
        // fails with ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return attributeGroupImpl.getAttributeGroupArray(intValue);
            case 1:
                return attributeGroupImpl.insertNewAttributeGroup(intValue);
            case 2:
                return attributeGroupImpl.getAttributeArray(intValue);
            // Every code other than 0, 1 or 2 lands here and inserts a new attribute, negative
            // codes included.
            default:
                return attributeGroupImpl.insertNewAttribute(intValue);
        }
    }
}
