/*
 * Turns an index into a protected range element of a CTProtectedRangesImpl. The kind byte decides
 * whether the element at that index is fetched or a new one is inserted there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;

public final class ProtectedRangeFunction implements Function {
    public final byte kind;
    public final CTProtectedRangesImpl protectedRanges;

    public ProtectedRangeFunction(CTProtectedRangesImpl protectedRanges, byte kind) {
        this.kind = kind;
        this.protectedRanges = protectedRanges;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 0 reads. Every other value, including negative ones, inserts, and the fetched
        // or new element is returned.
        switch (this.kind) {
            case 0:
                return this.protectedRanges.getProtectedRangeArray(((Number) obj).intValue());
            default:
                return this.protectedRanges.insertNewProtectedRange(((Number) obj).intValue());
        }
    }
}
