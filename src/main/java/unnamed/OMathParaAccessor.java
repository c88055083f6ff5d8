/*
 * Function over an Integer index bound to one CTOMathParaImpl: kind 0 returns the math element at
 * that index, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;

public final class OMathParaAccessor implements Function {

    public final CTOMathParaImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public OMathParaAccessor(CTOMathParaImpl cTOMathParaImpl, byte kind) {
        this.kind = kind;
        this.impl = cTOMathParaImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTOMathParaImpl cTOMathParaImpl = this.impl;
        // A null or non-Integer argument throws during the cast or unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return cTOMathParaImpl.getOMathArray(intValue);
            default:
                return cTOMathParaImpl.insertNewOMath(intValue);
        }
    }
}
