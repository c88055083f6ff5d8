/*
 * Maps a boxed int index to a markup child of a table row element, reading the entry at that index
 * or inserting a new one there. The kind byte fixed at construction picks the family: bookmark,
 * comment-range, permission, custom-XML, move-range, insertion, deletion or move-from markers.
 * Results come back as plain Object for the caller to cast.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class RowChildFunction implements Function {
    public final byte kind;
    public final CTRowImpl target;

    public RowChildFunction(CTRowImpl cTRowImpl, byte b) {
        this.kind = b;
        this.target = cTRowImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        CTRowImpl cTRowImpl = this.target;
        // The index is unboxed before the switch, so a null or non-Integer argument fails for
        // every kind.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                // Most families pair a read kind with the insert kind right after it, for example
                // 0 and 1 for bookmark ends.
                return cTRowImpl.getBookmarkEndArray(intValue);
            case 1:
                return cTRowImpl.insertNewBookmarkEnd(intValue);
            case 2:
                return cTRowImpl.getCommentRangeStartArray(intValue);
            case 3:
                return cTRowImpl.insertNewCommentRangeStart(intValue);
            case 4:
                return cTRowImpl.getPermStartArray(intValue);
            case 5:
                return cTRowImpl.insertNewPermStart(intValue);
            case 6:
                return cTRowImpl.getCustomXmlInsRangeEndArray(intValue);
            case 7:
                return cTRowImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 8:
                // Move-to range starts are read by kind 8 but inserted by kind 17, so kind 9
                // belongs to a different family (permission ends).
                return cTRowImpl.getMoveToRangeStartArray(intValue);
            case 9:
                return cTRowImpl.getPermEndArray(intValue);
            case 10:
                return cTRowImpl.insertNewPermEnd(intValue);
            case 11:
                return cTRowImpl.getCommentRangeEndArray(intValue);
            case 12:
                return cTRowImpl.insertNewCommentRangeEnd(intValue);
            case 13:
                return cTRowImpl.getMoveFromRangeEndArray(intValue);
            case 14:
                return cTRowImpl.insertNewMoveFromRangeEnd(intValue);
            case 15:
                // Bookmark starts use kinds 15 and 16, separate from the bookmark-end pair at 0
                // and 1.
                return cTRowImpl.getBookmarkStartArray(intValue);
            case 16:
                return cTRowImpl.insertNewBookmarkStart(intValue);
            case 17:
                return cTRowImpl.insertNewMoveToRangeStart(intValue);
            case 18:
                // Kinds 18 to 21 read and insert the insertion and deletion markers of the row.
                return cTRowImpl.getInsArray(intValue);
            case 19:
                return cTRowImpl.insertNewIns(intValue);
            case 20:
                return cTRowImpl.getDelArray(intValue);
            case 21:
                return cTRowImpl.insertNewDel(intValue);
            case 22:
                return cTRowImpl.getCustomXmlMoveToRangeStartArray(intValue);
            case 23:
                return cTRowImpl.insertNewCustomXmlMoveToRangeStart(intValue);
            case 24:
                return cTRowImpl.getMoveFromArray(intValue);
            // Any kind above 24, or any negative byte, inserts a new move-from element instead of
            // reading one. Kind 24 is the read kind for that family.
            default:
                return cTRowImpl.insertNewMoveFrom(intValue);
        }
    }
}
