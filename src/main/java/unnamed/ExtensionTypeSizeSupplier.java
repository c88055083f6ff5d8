package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;

/**
 * A functor that returns the int size of an attribute collection of respective type in a target object.
 */
public final class ExtensionTypeSizeSupplier implements Supplier {

    /**
     * Chooses the counted collection once at construction; get() always reads the live size from
     * the target.
     */
    public final byte mode;
    public final ExtensionTypeImpl target;

    public ExtensionTypeSizeSupplier( ExtensionTypeImpl target, byte mode ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object get() {

        final ExtensionTypeImpl xt = this.target;

        // Only mode 0 counts attribute groups; every other value, not just 1, counts plain
        // attributes.
        return switch ( this.mode ) {
            case 0 -> xt.sizeOfAttributeGroupArray();
            default -> xt.sizeOfAttributeArray();
        };
    }

}
