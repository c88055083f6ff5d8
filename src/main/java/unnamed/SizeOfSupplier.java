/*
 * Reports the size of one child array of a captured CTSimpleFieldImpl, boxed as Integer. The kind
 * picks the array: bookmark ends, move-from elements, bookmark starts or insertions. The size is
 * read on each get call, so it reflects the field at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SizeOfSupplier implements Supplier {
    public final byte kind;
    public final CTSimpleFieldImpl field;

    public SizeOfSupplier(CTSimpleFieldImpl cTSimpleFieldImpl, byte b) {
        this.kind = b;
        this.field = cTSimpleFieldImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Any kind other than 0, 1 or 2 counts the insertion array.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.field.sizeOfBookmarkEndArray());
            case 1:
                return Integer.valueOf(this.field.sizeOfMoveFromArray());
            case 2:
                return Integer.valueOf(this.field.sizeOfBookmarkStartArray());
            default:
                return Integer.valueOf(this.field.sizeOfInsArray());
        }
    }
}
