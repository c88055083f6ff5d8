/*
 * Removes one child element, chosen by a boxed index, from a Word table's XMLBeans object. The
 * variant fixed at construction picks which repeated child list is affected, such as rows,
 * bookmarks, comment ranges, revision marks or math. Variants 0 to 26 map to their own lists, and
 * any other value removes from the move-from list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TableRemoveConsumer implements Consumer {
    /**
     * Values outside 0 to 26 do not fail; they fall through to the default removal.
     */
    public final byte variant;
    public final CTTblImpl table;

    public TableRemoveConsumer(CTTblImpl table, byte variant) {
        this.variant = variant;
        this.table = table;
    }

    @Override
    public final void accept(Object p1) {
        byte variant = this.variant;
        CTTblImpl table = this.table;
        // Unboxed before the switch, so a null argument throws NullPointerException for every
        // variant, and a non-Integer one throws ClassCastException.
        int intValue = ((Integer) p1).intValue();
        // The index counts only siblings of the chosen element kind, not all children of the
        // table; for example, index 0 in variant 22 is the first row even if bookmarks come before
        // it.
        switch (variant) {
            case 0:
                table.removeCustomXmlInsRangeStart(intValue);
                break;
            case 1:
                table.removeCustomXmlMoveToRangeStart(intValue);
                break;
            case 2:
                table.removeBookmarkEnd(intValue);
                break;
            case 3:
                table.removeCustomXml(intValue);
                break;
            case 4:
                table.removeProofErr(intValue);
                break;
            case 5:
                table.removeCommentRangeEnd(intValue);
                break;
            case 6:
                table.removeMoveToRangeStart(intValue);
                break;
            case 7:
                table.removeCustomXmlInsRangeEnd(intValue);
                break;
            case 8:
                table.removeDel(intValue);
                break;
            case 9:
                table.removeCustomXmlMoveToRangeEnd(intValue);
                break;
            case 10:
                table.removeMoveFromRangeStart(intValue);
                break;
            case 11:
                table.removeCommentRangeStart(intValue);
                break;
            case 12:
                table.removeCustomXmlMoveFromRangeStart(intValue);
                break;
            case 13:
                table.removePermEnd(intValue);
                break;
            case 14:
                table.removeMoveTo(intValue);
                break;
            case 15:
                table.removePermStart(intValue);
                break;
            case 16:
                table.removeIns(intValue);
                break;
            case 17:
                table.removeOMath(intValue);
                break;
            case 18:
                table.removeMoveToRangeEnd(intValue);
                break;
            case 19:
                table.removeMoveFromRangeEnd(intValue);
                break;
            case 20:
                table.removeSdt(intValue);
                break;
            case 21:
                table.removeCustomXmlMoveFromRangeEnd(intValue);
                break;
            case 22:
                // Removing the row at index i moves each later row down one place, so removing
                // several rows needs descending indexes or the same index repeated.
                table.removeTr(intValue);
                break;
            case 23:
                table.removeCustomXmlDelRangeStart(intValue);
                break;
            case 24:
                table.removeCustomXmlDelRangeEnd(intValue);
                break;
            case 25:
                table.removeOMathPara(intValue);
                break;
            case 26:
                table.removeBookmarkStart(intValue);
                break;
            default:
                table.removeMoveFrom(intValue);
                break;
        }
    }
}
