/*
 * Supplies a value taken from one captured DBCellRecord: kind 0 calls the record class's static a
 * with it, and any other kind calls its static b.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DBCellRecord;

public final class DbCellSupplier implements Supplier {
    public final byte kind;
    public final DBCellRecord record;

    @Override
    public final Object get() {
        byte k = kind;
        DBCellRecord c = record;
        switch (k) {
            case 0:
                return DBCellRecord.a(c);
            default:
                return DBCellRecord.b(c);
        }
    }

    public DbCellSupplier(DBCellRecord c, byte k) {
        kind = k;
        record = c;
    }
}
