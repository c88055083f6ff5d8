/*
 * Removes one child at a given index from a numbering definitions element (CTNumberingImpl), as a
 * Consumer taking the index as an Integer. Kind 0 removes an abstract numbering definition, 1 a
 * picture bullet, and any other kind a numbering instance.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingRemover implements Consumer {
    public final byte kind;
    public final CTNumberingImpl numbering;

    public NumberingRemover(CTNumberingImpl numbering, byte kind) {
        this.kind = kind;
        this.numbering = numbering;
    }

    @Override
    public final void accept(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.numbering.removeAbstractNum(intValue);
                return;
            case 1:
                this.numbering.removeNumPicBullet(intValue);
                return;
            default:
                this.numbering.removeNum(intValue);
                return;
        }
    }
}
