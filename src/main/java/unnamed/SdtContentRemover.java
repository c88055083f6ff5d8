/*
 * Removes one child element by index from the block-level content of a Word content control,
 * acting as a Consumer of a boxed Integer. Kind picks the element list, covering deleted and
 * inserted runs, tables, paragraphs, range markers and math. Kinds 0 to 27 each name one list, and
 * any higher kind removes an oMathPara.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

public final class SdtContentRemover implements Consumer {
    /**
     * The numbering follows neither element order nor start and end pairs: moveToRangeStart is 8
     * while moveToRangeEnd is 5, and bookmarkStart is 9 while bookmarkEnd is 19. A caller must
     * therefore pass the exact kind for each list.
     */
    public final byte kind;
    public final CTSdtContentBlockImpl target;

    public SdtContentRemover(CTSdtContentBlockImpl cTSdtContentBlockImpl, byte b) {
        this.kind = b;
        this.target = cTSdtContentBlockImpl;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        CTSdtContentBlockImpl cTSdtContentBlockImpl = this.target;
        // The index counts only elements of the chosen type; index 0 with kind 10 removes the
        // first p element even if a table comes before it.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                // Removing a range start leaves its matching end in place; each end has its own
                // kind, such as 15 and 18 for moveFromRangeStart and moveFromRangeEnd.
                cTSdtContentBlockImpl.removeDel(intValue);
                return;
            case 1:
                cTSdtContentBlockImpl.removeTbl(intValue);
                return;
            case 2:
                cTSdtContentBlockImpl.removePermStart(intValue);
                return;
            case 3:
                cTSdtContentBlockImpl.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 4:
                cTSdtContentBlockImpl.removeProofErr(intValue);
                return;
            case 5:
                cTSdtContentBlockImpl.removeMoveToRangeEnd(intValue);
                return;
            case 6:
                cTSdtContentBlockImpl.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 7:
                cTSdtContentBlockImpl.removeOMath(intValue);
                return;
            case 8:
                cTSdtContentBlockImpl.removeMoveToRangeStart(intValue);
                return;
            case 9:
                cTSdtContentBlockImpl.removeBookmarkStart(intValue);
                return;
            case 10:
                // After a removal, later elements of the same type shift down one index, so index
                // 2 then names what was index 3.
                cTSdtContentBlockImpl.removeP(intValue);
                return;
            case 11:
                cTSdtContentBlockImpl.removeCustomXmlInsRangeStart(intValue);
                return;
            case 12:
                cTSdtContentBlockImpl.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 13:
                cTSdtContentBlockImpl.removeMoveFrom(intValue);
                return;
            case 14:
                cTSdtContentBlockImpl.removeCommentRangeEnd(intValue);
                return;
            case 15:
                cTSdtContentBlockImpl.removeMoveFromRangeStart(intValue);
                return;
            case 16:
                cTSdtContentBlockImpl.removeCustomXmlDelRangeStart(intValue);
                return;
            case 17:
                cTSdtContentBlockImpl.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 18:
                cTSdtContentBlockImpl.removeMoveFromRangeEnd(intValue);
                return;
            case 19:
                cTSdtContentBlockImpl.removeBookmarkEnd(intValue);
                return;
            case 20:
                cTSdtContentBlockImpl.removeCustomXml(intValue);
                return;
            case 21:
                cTSdtContentBlockImpl.removeCommentRangeStart(intValue);
                return;
            case 22:
                cTSdtContentBlockImpl.removeIns(intValue);
                return;
            case 23:
                cTSdtContentBlockImpl.removeMoveTo(intValue);
                return;
            case 24:
                cTSdtContentBlockImpl.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 25:
                cTSdtContentBlockImpl.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 26:
                cTSdtContentBlockImpl.removePermEnd(intValue);
                return;
            case 27:
                cTSdtContentBlockImpl.removeSdt(intValue);
                return;
            default:
                // Reached for kind 28 and for any larger kind.
                cTSdtContentBlockImpl.removeOMathPara(intValue);
                return;
        }
    }
}
