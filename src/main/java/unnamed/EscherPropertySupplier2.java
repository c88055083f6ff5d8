/*
 * Reads one attribute of an EscherProperty when get() runs: its id, name or property number, or
 * its property size for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherProperty;

public final class EscherPropertySupplier2 implements Supplier {
    public final byte kind;
    public final EscherProperty property;

    public EscherPropertySupplier2(EscherProperty property, byte kind) {
        this.kind = kind;
        this.property = property;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            // Numeric results are autoboxed to their wrapper types, since get returns Object.
            case 0:
                return this.property.getId();
            case 1:
                return this.property.getName();
            case 2:
                return this.property.getPropertyNumber();
            default:
                return this.property.getPropertySize();
        }
    }
}
