/*
 * Reads one particle of a complex restriction, chosen by a kind byte: 0 gives the all group, 1 the
 * sequence, 2 the choice, and any other value the group reference.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.ComplexRestrictionType;
import org.apache.xmlbeans.impl.xb.xsdschema.RestrictionType;

public final class RestrictionTypeSupplier implements Supplier {
    public final byte kind;
    public final ComplexRestrictionType restrictionType;

    public RestrictionTypeSupplier(ComplexRestrictionType complexRestrictionType, byte b) {
        this.kind = b;
        this.restrictionType = complexRestrictionType;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // The field is held as the RestrictionType supertype, because each getter below is reached
        // through it.
        RestrictionType type = this.restrictionType;
        switch (this.kind) {
            case 0:
                return type.getAll();
            case 1:
                return type.getSequence();
            case 2:
                return type.getChoice();
            default:
                return type.getGroup();
        }
    }
}
