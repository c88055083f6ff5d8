/*
 * Supplies one field of a spreadsheet note record chosen by kind: 0 gives the row, 1 the column, 2
 * the flags, 3 the shape id and any other kind the author.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NoteRecord;

public final class NoteRecordSupplier implements Supplier {
    public final byte kind;

    public final NoteRecord record;

    public NoteRecordSupplier(NoteRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Primitive results are autoboxed because get returns Object.
                return record.getRow();
            case 1:
                return record.getColumn();
            case 2:
                return record.getFlags();
            case 3:
                return record.getShapeId();
            default:
                return record.getAuthor();
        }
    }
}
