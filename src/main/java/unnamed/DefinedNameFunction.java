/*
 * Adapts one external defined-names bean to an Integer-indexed Function: kind 0 returns the
 * defined name at that index, and any other kind inserts a new defined name there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;

public final class DefinedNameFunction implements Function {
    public final byte kind;
    public final CTExternalDefinedNamesImpl impl;

    public DefinedNameFunction(CTExternalDefinedNamesImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        CTExternalDefinedNamesImpl impl = this.impl;
        // A non-Integer argument throws a ClassCastException, and null throws when unboxed.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return impl.getDefinedNameArray(intValue);
            default:
                return impl.insertNewDefinedName(intValue);
        }
    }
}
