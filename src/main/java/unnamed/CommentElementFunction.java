/*
 * Turns a CTCommentImpl into a Function from a boxed index to a child element, where the selector
 * picks both the element kind and whether to read an existing entry or insert a new one. Cases 0
 * to 11 alternate a get at even numbers with an insert at odd numbers. Case 12 reads permission
 * starts, and the matching insert is case 21. Cases 13 to 20 pair a get on odd numbers with an
 * insert on even numbers, and from 22 onward gets are even again, with everything above 28
 * inserting a comment range end.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentElementFunction implements Function {
    /**
     * This is chosen once at construction; values of 29 and above, and negative bytes, fall to the
     * default insert of a comment range end.
     */
    public final byte selector;

    public final CTCommentImpl comment;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Each branch casts the argument to Integer and unboxes it, so a null argument throws
        // NullPointerException before any get or insert runs.
        switch (this.selector) {
            case 0:
                // Getter branches only read, returning what the comment holds at that index.
                return this.comment.getPArray(((Integer) obj).intValue());
            case 1:
                // Insert branches create a new child at the index and return it, so the caller
                // gets the fresh element to fill in.
                return this.comment.insertNewP(((Integer) obj).intValue());
            case 2:
                return this.comment.getTblArray(((Integer) obj).intValue());
            case 3:
                return this.comment.insertNewTbl(((Integer) obj).intValue());
            case 4:
                return this.comment.getCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue());
            case 5:
                return this.comment.insertNewCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
            case 6:
                return this.comment.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
            case 7:
                return this.comment.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
            case 8:
                return this.comment.getDelArray(((Integer) obj).intValue());
            case 9:
                return this.comment.insertNewDel(((Integer) obj).intValue());
            case 10:
                return this.comment.getPermEndArray(((Integer) obj).intValue());
            case 11:
                return this.comment.insertNewPermEnd(((Integer) obj).intValue());
            case 12:
                // Case 12 reads permission starts; unlike the neighbouring pairs, its insert
                // partner is case 21, not 13.
                return this.comment.getPermStartArray(((Integer) obj).intValue());
            case 13:
                return this.comment.getCustomXmlDelRangeEndArray(((Integer) obj).intValue());
            case 14:
                return this.comment.insertNewCustomXmlDelRangeEnd(((Integer) obj).intValue());
            case 15:
                return this.comment.getMoveToRangeEndArray(((Integer) obj).intValue());
            case 16:
                return this.comment.insertNewMoveToRangeEnd(((Integer) obj).intValue());
            case 17:
                return this.comment.getCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue());
            case 18:
                return this.comment.insertNewCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
            case 19:
                return this.comment.getCustomXmlArray(((Integer) obj).intValue());
            case 20:
                return this.comment.insertNewCustomXml(((Integer) obj).intValue());
            case 21:
                // This inserts a permission start and is the partner of the reader at case 12.
                return this.comment.insertNewPermStart(((Integer) obj).intValue());
            case 22:
                return this.comment.getMoveFromRangeStartArray(((Integer) obj).intValue());
            case 23:
                return this.comment.insertNewMoveFromRangeStart(((Integer) obj).intValue());
            case 24:
                return this.comment.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
            case 25:
                return this.comment.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
            case 26:
                return this.comment.getMoveToArray(((Integer) obj).intValue());
            case 27:
                return this.comment.insertNewMoveTo(((Integer) obj).intValue());
            case 28:
                return this.comment.getCommentRangeEndArray(((Integer) obj).intValue());
            default:
                // This branch is reached for 29 and for any other unlisted selector.
                return this.comment.insertNewCommentRangeEnd(((Integer) obj).intValue());
        }
    }

    public CommentElementFunction(CTCommentImpl cTCommentImpl, byte b) {
        this.selector = b;
        this.comment = cTCommentImpl;
    }
}
