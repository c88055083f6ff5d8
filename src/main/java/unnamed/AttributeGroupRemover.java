/*
 * Removes one child from an XML schema attribute group by index, acting as a Consumer of a boxed
 * Integer; kind picks which list the index refers to.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;

public final class AttributeGroupRemover implements Consumer {
    public final byte kind;
    public final AttributeGroupImpl group;

    public AttributeGroupRemover(AttributeGroupImpl attributeGroupImpl, byte b) {
        this.kind = b;
        this.group = attributeGroupImpl;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        AttributeGroupImpl attributeGroupImpl = this.group;
        // A null or non-Integer argument fails here before anything is removed. Kind 0 removes
        // from the nested attribute-group list, and every other kind removes from the attribute
        // list.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                attributeGroupImpl.removeAttributeGroup(intValue);
                return;
            default:
                attributeGroupImpl.removeAttribute(intValue);
                return;
        }
    }
}
