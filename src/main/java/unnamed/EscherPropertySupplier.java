/*
 * Supplies data from one captured complex Escher property: kind 0 calls the property class's
 * static a with it, and any other kind returns its complex data directly.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherComplexProperty;

public final class EscherPropertySupplier implements Supplier {
    public final byte kind;
    public final EscherComplexProperty property;

    @Override
    public final Object get() {
        byte k = kind;
        EscherComplexProperty p = property;
        switch (k) {
            case 0:
                return EscherComplexProperty.a(p);
            default:
                return p.getComplexData();
        }
    }

    public EscherPropertySupplier(EscherComplexProperty p, byte k) {
        kind = k;
        property = p;
    }
}
