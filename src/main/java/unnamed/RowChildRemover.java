/*
 * Wraps a WordprocessingML table row as a Consumer that removes the child at a given Integer index
 * from one of the row's repeatable child lists. A variant fixed at construction chooses the list.
 * The lists cover table cells, structured document tags, custom XML and its ranges, insertions,
 * deletions, move ranges, bookmarks, comment ranges, permission ranges, proofing errors and math
 * elements. Each call removes one element, so after a removal the later entries of that list sit
 * one index lower.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class RowChildRemover implements Consumer {
    // selects which child list of the row an index is removed from
    public final byte variant;
    /**
     * The row is held by reference and is changed in place by every accept call.
     */
    public final CTRowImpl row;

    public RowChildRemover(CTRowImpl row, byte variant) {
        this.variant = variant;
        this.row = row;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        byte variant = this.variant;
        CTRowImpl row = this.row;
        // No range check happens here; an out-of-range index is left to the row's own remove
        // method.
        int index = (Integer) obj;
        // Cases 0 to 26 each name one list. Variant 27, and any other value including negative
        // bytes, removes from the move-from list.
        switch (variant) {
            case 0:
                row.removeCustomXmlMoveToRangeEnd(index);
                return;
            case 1:
                row.removeSdt(index);
                return;
            case 2:
                row.removeCustomXmlMoveFromRangeStart(index);
                return;
            case 3:
                row.removeCustomXmlInsRangeStart(index);
                return;
            case 4:
                row.removeCustomXmlDelRangeStart(index);
                return;
            case 5:
                row.removeOMath(index);
                return;
            case 6:
                row.removeCustomXmlMoveFromRangeEnd(index);
                return;
            case 7:
                row.removeTc(index);
                return;
            case 8:
                row.removeOMathPara(index);
                return;
            case 9:
                row.removeMoveTo(index);
                return;
            case 10:
                row.removeMoveFromRangeStart(index);
                return;
            case 11:
                row.removeProofErr(index);
                return;
            case 12:
                row.removeMoveToRangeEnd(index);
                return;
            case 13:
                row.removeCustomXml(index);
                return;
            case 14:
                row.removeCustomXmlDelRangeEnd(index);
                return;
            case 15:
                row.removeBookmarkEnd(index);
                return;
            case 16:
                row.removeCommentRangeStart(index);
                return;
            case 17:
                row.removePermStart(index);
                return;
            case 18:
                row.removeCustomXmlInsRangeEnd(index);
                return;
            case 19:
                row.removePermEnd(index);
                return;
            case 20:
                row.removeCommentRangeEnd(index);
                return;
            case 21:
                row.removeMoveFromRangeEnd(index);
                return;
            case 22:
                row.removeBookmarkStart(index);
                return;
            case 23:
                row.removeIns(index);
                return;
            case 24:
                row.removeDel(index);
                return;
            case 25:
                row.removeMoveToRangeStart(index);
                return;
            case 26:
                row.removeCustomXmlMoveToRangeStart(index);
                return;
            default:
                row.removeMoveFrom(index);
                return;
        }
    }
}
