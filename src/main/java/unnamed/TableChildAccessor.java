/*
 * Turns an Integer index into a child element of a captured CTTblImpl. Depending on the kind, it
 * either reads the element at that index from one of the table's arrays, or inserts a new element
 * there and returns it. The kind code therefore picks both the child type and whether the call
 * reads or inserts. The table is shared across calls, so each insert kind changes it every time it
 * runs.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TableChildAccessor implements Function {
    public final byte kind;
    public final CTTblImpl table;

    public TableChildAccessor(CTTblImpl cTTblImpl, byte b) {
        this.kind = b;
        this.table = cTTblImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Every branch unboxes obj as an Integer first, so a null or non-Integer argument fails
        // before the table is touched.
        switch (this.kind) {
            // Kind 0 only reads move-to elements; the matching insert is kind 25, so a read and
            // its insert do not always have adjacent numbers.
            case 0:
                return this.table.getMoveToArray(((Integer) obj).intValue());
            case 1:
                return this.table.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
            // From kind 1 on, most child types appear as a read followed by its insert. For
            // example, kinds 1 and 2 handle custom XML insert range starts.
            case 2:
                return this.table.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
            case 3:
                return this.table.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
            case 4:
                return this.table.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
            // Deletions are split as well: kind 5 reads and kind 14 inserts.
            case 5:
                return this.table.getDelArray(((Integer) obj).intValue());
            case 6:
                return this.table.getBookmarkEndArray(((Integer) obj).intValue());
            case 7:
                return this.table.insertNewBookmarkEnd(((Integer) obj).intValue());
            case 8:
                return this.table.getCustomXmlArray(((Integer) obj).intValue());
            case 9:
                return this.table.insertNewCustomXml(((Integer) obj).intValue());
            case 10:
                return this.table.getProofErrArray(((Integer) obj).intValue());
            case 11:
                return this.table.insertNewProofErr(((Integer) obj).intValue());
            case 12:
                return this.table.getCommentRangeEndArray(((Integer) obj).intValue());
            case 13:
                return this.table.insertNewCommentRangeEnd(((Integer) obj).intValue());
            case 14:
                return this.table.insertNewDel(((Integer) obj).intValue());
            case 15:
                return this.table.getMoveToRangeStartArray(((Integer) obj).intValue());
            case 16:
                return this.table.insertNewMoveToRangeStart(((Integer) obj).intValue());
            case 17:
                return this.table.getCustomXmlInsRangeEndArray(((Integer) obj).intValue());
            case 18:
                return this.table.insertNewCustomXmlInsRangeEnd(((Integer) obj).intValue());
            case 19:
                return this.table.getCustomXmlMoveToRangeEndArray(((Integer) obj).intValue());
            case 20:
                return this.table.insertNewCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
            case 21:
                return this.table.getMoveFromRangeStartArray(((Integer) obj).intValue());
            case 22:
                return this.table.insertNewMoveFromRangeStart(((Integer) obj).intValue());
            case 23:
                return this.table.getCommentRangeStartArray(((Integer) obj).intValue());
            case 24:
                return this.table.insertNewCommentRangeStart(((Integer) obj).intValue());
            case 25:
                return this.table.insertNewMoveTo(((Integer) obj).intValue());
            case 26:
                return this.table.getCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue());
            case 27:
                return this.table.insertNewCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
            // Kind 28 reads permission ends. Any other value, including negatives and anything
            // above 28, inserts one.
            case 28:
                return this.table.getPermEndArray(((Integer) obj).intValue());
            default:
                return this.table.insertNewPermEnd(((Integer) obj).intValue());
        }
    }
}
