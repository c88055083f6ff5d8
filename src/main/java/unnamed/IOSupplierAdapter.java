/*
 * Wraps a commons-io IOSupplier as a plain java.util Supplier. Kind 0 hands the supplier to
 * IOStream.F, and any other kind calls it directly.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;

public final class IOSupplierAdapter implements Supplier {
    public final byte kind;
    public final IOSupplier supplier;

    public IOSupplierAdapter(IOSupplier supplier, byte kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        IOSupplier iOSupplier = this.supplier;
        switch (b) {
            case 0:
                return IOStream.F(iOSupplier);
            default:
                // getUnchecked lets the IOException-throwing supplier run inside Supplier.get,
                // which cannot declare checked exceptions.
                return iOSupplier.getUnchecked();
        }
    }
}
