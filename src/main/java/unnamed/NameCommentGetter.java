/*
 * Reads one field of a name-comment record through a Supplier, picked by the byte fixed at
 * construction. Id 0 gives the record type and ids 1 and 2 give the results of the record class's
 * static b and a methods. Id 3 gives the name text, and any other byte gives the comment text.
 * Values are fetched on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.NameCommentRecord;

public final class NameCommentGetter implements Supplier {
    public final byte id;
    public final NameCommentRecord record;

    public NameCommentGetter(NameCommentRecord nameCommentRecord, byte b) {
        this.id = b;
        this.record = nameCommentRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object commentText;
        byte b = this.id;
        NameCommentRecord nameCommentRecord = this.record;
        switch (b) {
            case 0:
                commentText = nameCommentRecord.getRecordType();
                return commentText;
            case 1:
                commentText = NameCommentRecord.b(nameCommentRecord);
                return commentText;
            case 2:
                commentText = NameCommentRecord.a(nameCommentRecord);
                return commentText;
            case 3:
                commentText = nameCommentRecord.getNameText();
                return commentText;
            default:
                commentText = nameCommentRecord.getCommentText();
                return commentText;
        }
    }
}
