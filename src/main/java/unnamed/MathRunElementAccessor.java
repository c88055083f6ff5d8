/*
 * Wraps a math run element so that an Integer index maps to one of its E children. Variant 0
 * fetches the existing child at that index; any other variant inserts a new child there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;

public final class MathRunElementAccessor implements Function {
    public final CTMRImpl mathRow;
    public final byte variant;

    public MathRunElementAccessor(CTMRImpl cTMRImpl, byte variant) {
        this.variant = variant;
        this.mathRow = cTMRImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte variant = this.variant;
        CTMRImpl cTMRImpl = this.mathRow;
        // Unboxing means a null index throws NullPointerException before any lookup.
        int intValue = ((Integer) obj).intValue();
        switch (variant) {
            case 0:
                return cTMRImpl.getEArray(intValue);
            default:
                return cTMRImpl.insertNewE(intValue);
        }
    }
}
