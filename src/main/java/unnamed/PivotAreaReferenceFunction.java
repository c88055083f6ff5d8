/*
 * Turns an index into a reference element of a CTPivotAreaReferencesImpl. Kind 0 fetches the
 * existing element, and any other kind inserts a new one at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;

public final class PivotAreaReferenceFunction implements Function {
    public final byte kind;
    public final CTPivotAreaReferencesImpl references;

    public PivotAreaReferenceFunction(CTPivotAreaReferencesImpl references, byte kind) {
        this.kind = kind;
        this.references = references;
    }

    @Override
    public final Object apply(Object obj) {
        // b always equals kind. The argument is unboxed from a Number, so a null or non-numeric
        // argument throws.
        byte b = this.kind == 0 ? (byte) 0 : this.kind == 1 ? (byte) 1 : this.kind;
        if (b == 0) {
            return this.references.getReferenceArray(((Number) obj).intValue());
        }
        return this.references.insertNewReference(((Number) obj).intValue());
    }
}
