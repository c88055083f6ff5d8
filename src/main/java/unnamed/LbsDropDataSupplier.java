/*
 * Supplies a value computed from an LbsDataSubRecord.LbsDropData by calling one of that class's
 * static helpers, chosen by op, with the stored data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.LbsDataSubRecord;

public final class LbsDropDataSupplier implements Supplier<Object> {
    public final LbsDataSubRecord.LbsDropData data;
    /**
     * 0 calls b, 1 calls c, 2 calls e, 3 calls a, and any other value calls d, each with the same
     * stored data object.
     */
    public final byte op;

    public LbsDropDataSupplier(final LbsDataSubRecord.LbsDropData data, final byte op) {
        this.op = op;
        this.data = data;
    }

    @Override
    public final Object get() {
        final var op = this.op;
        final var data = this.data;
        return switch (op) {
            case 0 -> LbsDataSubRecord.LbsDropData.b(data);
            case 1 -> LbsDataSubRecord.LbsDropData.c(data);
            case 2 -> LbsDataSubRecord.LbsDropData.e(data);
            case 3 -> LbsDataSubRecord.LbsDropData.a(data);
            default -> LbsDataSubRecord.LbsDropData.d(data);
        };
    }
}
