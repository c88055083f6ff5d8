/*
 * Supplies a value from an EscherSimpleProperty only when get() is called. Mode 0 returns the
 * result of the static EscherSimpleProperty.a applied to the property. Any other mode returns the
 * property value, boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherSimpleProperty;

public final class EscherPropertyValueSupplier implements Supplier {
    public final byte mode;

    public final EscherSimpleProperty target;

    public EscherPropertyValueSupplier(EscherSimpleProperty target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        EscherSimpleProperty ep = this.target;
        switch (mode){
            case 0: return EscherSimpleProperty.a(ep);
            default: return ep.getPropertyValue();
        }
    }
}
