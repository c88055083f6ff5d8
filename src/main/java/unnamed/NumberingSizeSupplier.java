/*
 * On each get call, returns the current count of one repeated child list of a CTNumberingImpl,
 * with the kind byte choosing which list.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingSizeSupplier implements Supplier {

    public final byte kind;
    public final CTNumberingImpl numbering;

    public NumberingSizeSupplier(CTNumberingImpl numbering, byte kind) {
        this.kind = kind;
        this.numbering = numbering;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // The nested ternary folds kind to 0, 1 or 2. Kind 0 gives the abstractNum count, kind 1
        // the numPicBullet count, and every other kind the num count, boxed as an Integer.
        return Integer.valueOf((this.kind != 0 ? this.kind != 1 ? (byte) 2 : (byte) 1 : (byte) 0) == 0 ? this.numbering.sizeOfAbstractNumArray() : this.kind == 1 ? this.numbering.sizeOfNumPicBulletArray() : this.numbering.sizeOfNumArray());
    }
}
