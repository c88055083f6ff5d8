/*
 * Lets a Function that takes an Integer index drive one of four CTBlipImpl calls: inserting a new
 * duotone, alpha-mod-fix or blur element at that index, or reading the blur at it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class BlipInsertFunction implements Function {
    public final byte kind;
    public final CTBlipImpl impl;

    public BlipInsertFunction(CTBlipImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 2 reads. Kinds 3 and above, and negative kinds, insert a blur.
        switch (this.kind) {
            case 0:
                return this.impl.insertNewDuotone(((Integer) obj).intValue());
            case 1:
                return this.impl.insertNewAlphaModFix(((Integer) obj).intValue());
            case 2:
                return this.impl.getBlurArray(((Integer) obj).intValue());
            default:
                return this.impl.insertNewBlur(((Integer) obj).intValue());
        }
    }
}
