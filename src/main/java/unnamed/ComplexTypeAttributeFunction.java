package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

/**
 * Turns a schema complex type into a Function of an index. It reads or inserts an attribute-group
 * or attribute entry, as the kind byte picks.
 */
public final class ComplexTypeAttributeFunction implements Function {
    public final byte kind;
    public final ComplexTypeImpl impl;

    public ComplexTypeAttributeFunction(ComplexTypeImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object arg) {
        byte kind = this.kind;
        ComplexTypeImpl obj = impl;
        // Requires a non-null Integer argument. Any kind other than 0 to 2 inserts a new
        // attribute.
        int i = (Integer) arg;
        switch (kind) {
            case 0:
                return obj.getAttributeGroupArray(i);
            case 1:
                return obj.insertNewAttributeGroup(i);
            case 2:
                return obj.getAttributeArray(i);
            default:
                return obj.insertNewAttribute(i);
        }
    }
}
