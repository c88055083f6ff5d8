/*
 * Defers a call to one of three static GenericRecordUtil helpers and passes the stored supplier,
 * int array and string array as given: op 0 uses c, op 1 uses d, and any other value uses a.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.util.GenericRecordUtil;

public final class RecordUtilSupplier implements Supplier<Object> {
    public final Supplier source;
    /**
     * The arrays are held by reference, so changes made to them before get is called are what the
     * helper receives.
     */
    public final int[] ints;
    public final String[] strings;
    public final byte op;

    public RecordUtilSupplier(
            final Supplier source,
            final int[] ints,
            final String[] strings,
            final byte op
    ) {
        this.op = op;
        this.source = source;
        this.ints = ints;
        this.strings = strings;
    }

    @Override
    public final Object get() {
        return switch (op) {
            case 0 -> GenericRecordUtil.c(source, ints, strings);
            case 1 -> GenericRecordUtil.d(source, ints, strings);
            default -> GenericRecordUtil.a(source, ints, strings);
        };
    }
}
