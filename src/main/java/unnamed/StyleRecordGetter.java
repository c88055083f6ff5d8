/*
 * Wraps a style record as a Supplier of one property chosen by a variant fixed at construction.
 * Variant 0 gives the XF index, 1 to 3 the results of StyleRecord.a, b and c on the record, and
 * any other value its name. Primitive results are boxed on return, and each call reads the record
 * afresh.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.StyleRecord;

public final class StyleRecordGetter implements Supplier {
    // selects which property of the record is returned
    public final byte variant;
    public final StyleRecord record;

    public StyleRecordGetter(StyleRecord record, byte variant) {
        this.variant = variant;
        this.record = record;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte variant = this.variant;
        StyleRecord record = this.record;
        switch (variant) {
            case 0:
                return record.getXFIndex();
            case 1:
                return StyleRecord.a(record);
            case 2:
                return StyleRecord.b(record);
            case 3:
                return StyleRecord.c(record);
            default:
                return record.getName();
        }
    }
}
