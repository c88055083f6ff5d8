/*
 * Counts one kind of child of a spreadsheet shared-items element on each get and returns it as a
 * boxed Integer. The kind is fixed at construction: 0 counts m, 1 s, 2 b, 3 e, 4 n, and any other
 * kind d.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSharedItemsImpl;

public final class SharedItemsSizeSupplier implements Supplier {
    public final byte kind;
    public final CTSharedItemsImpl sharedItems;

    public SharedItemsSizeSupplier(CTSharedItemsImpl cTSharedItemsImpl, byte b) {
        this.kind = b;
        this.sharedItems = cTSharedItemsImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Counts are read live, so they reflect children added or removed after the supplier was
        // made. An element with none of that child gives 0.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.sharedItems.sizeOfMArray());
            case 1:
                return Integer.valueOf(this.sharedItems.sizeOfSArray());
            case 2:
                return Integer.valueOf(this.sharedItems.sizeOfBArray());
            case 3:
                return Integer.valueOf(this.sharedItems.sizeOfEArray());
            case 4:
                return Integer.valueOf(this.sharedItems.sizeOfNArray());
            default:
                return Integer.valueOf(this.sharedItems.sizeOfDArray());
        }
    }
}
