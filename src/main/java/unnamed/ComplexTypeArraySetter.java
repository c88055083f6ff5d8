/*
 * Wraps a schema ComplexTypeImpl as a BiConsumer that overwrites one indexed entry of either its
 * attribute-group references or its attributes, depending on a selector fixed at construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.Attribute;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class ComplexTypeArraySetter implements BiConsumer {
    /**
     * 0 writes attribute-group references, and every other value writes attributes.
     */
    public final byte selector;

    public final ComplexTypeImpl complexType;

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // The casts happen before the setter runs, so an argument of the wrong type throws without
        // touching the complex type.
        switch (this.selector) {
            case 0:
                this.complexType.setAttributeGroupArray(((Integer) obj).intValue(), (AttributeGroupRef) obj2);
                return;
            default:
                this.complexType.setAttributeArray(((Integer) obj).intValue(), (Attribute) obj2);
                return;
        }
    }

    public ComplexTypeArraySetter(ComplexTypeImpl complexTypeImpl, byte b) {
        this.selector = b;
        this.complexType = complexTypeImpl;
    }
}
