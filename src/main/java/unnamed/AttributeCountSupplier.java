/*
 * Reports a count from an XML schema complex type on demand: kind 0 yields the number of attribute
 * groups, and any other kind yields the number of attributes, boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;

public final class AttributeCountSupplier implements Supplier
{
    public final byte kind;
    public final ComplexTypeImpl complexType;
    
    public AttributeCountSupplier(final ComplexTypeImpl complexType, final byte kind) {
        this.kind = kind;
        this.complexType = complexType;
    }
    
    @Override
    public final Object get() {
        return (this.kind == 0) ? this.complexType.sizeOfAttributeGroupArray() : this.complexType.sizeOfAttributeArray();
    }
}
