/*
 * Removes the child element at a given index from one CTHyperlinkImpl, with the child list chosen
 * by the byte given to the constructor. Thirty lists are covered, among them runs, insertions,
 * deletions, bookmarks, comment ranges, permission marks, proofing errors, math and custom XML
 * range markers. accept unboxes the Integer index, calls the matching remove method and returns
 * nothing. Only the chosen list changes; the other child lists keep their indices.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkChildRemover implements Consumer {
    /**
     * Fixed at construction; kind 29, and any value outside 0 to 28, removes from the
     * customXmlInsRangeEnd list.
     */
    public final byte kind;
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkChildRemover(CTHyperlinkImpl cTHyperlinkImpl, byte b) {
        this.kind = b;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        CTHyperlinkImpl cTHyperlinkImpl = this.hyperlink;
        // Unboxing happens before the switch, so a null argument throws NullPointerException and
        // nothing is removed.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                // Each removal shifts the later elements of that list down by one. Removing index
                // 1 and then index 2 therefore takes out the original elements 1 and 3, while
                // going from the highest index down removes 2 and then 1.
                cTHyperlinkImpl.removeMoveFrom(intValue);
                return;
            case 1:
                cTHyperlinkImpl.removeDel(intValue);
                return;
            case 2:
                cTHyperlinkImpl.removeMoveFromRangeStart(intValue);
                return;
            case 3:
                cTHyperlinkImpl.removeHyperlink(intValue);
                return;
            case 4:
                cTHyperlinkImpl.removeIns(intValue);
                return;
            case 5:
                cTHyperlinkImpl.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 6:
                cTHyperlinkImpl.removePermEnd(intValue);
                return;
            case 7:
                cTHyperlinkImpl.removeMoveToRangeStart(intValue);
                return;
            case 8:
                cTHyperlinkImpl.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 9:
                cTHyperlinkImpl.removeProofErr(intValue);
                return;
            case 10:
                cTHyperlinkImpl.removeSmartTag(intValue);
                return;
            case 11:
                cTHyperlinkImpl.removeDir(intValue);
                return;
            case 12:
                cTHyperlinkImpl.removeSubDoc(intValue);
                return;
            case 13:
                cTHyperlinkImpl.removeOMath(intValue);
                return;
            case 14:
                cTHyperlinkImpl.removeMoveToRangeEnd(intValue);
                return;
            case 15:
                cTHyperlinkImpl.removeCustomXmlDelRangeStart(intValue);
                return;
            case 16:
                cTHyperlinkImpl.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 17:
                cTHyperlinkImpl.removePermStart(intValue);
                return;
            case 18:
                cTHyperlinkImpl.removeMoveFromRangeEnd(intValue);
                return;
            case 19:
                cTHyperlinkImpl.removeBookmarkStart(intValue);
                return;
            case 20:
                cTHyperlinkImpl.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 21:
                // The r list holds the text runs inside the hyperlink.
                cTHyperlinkImpl.removeR(intValue);
                return;
            case 22:
                cTHyperlinkImpl.removeCommentRangeEnd(intValue);
                return;
            case 23:
                cTHyperlinkImpl.removeSdt(intValue);
                return;
            case 24:
                cTHyperlinkImpl.removeCustomXmlInsRangeStart(intValue);
                return;
            case 25:
                cTHyperlinkImpl.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 26:
                cTHyperlinkImpl.removeBookmarkEnd(intValue);
                return;
            case 27:
                cTHyperlinkImpl.removeBdo(intValue);
                return;
            case 28:
                cTHyperlinkImpl.removeCommentRangeStart(intValue);
                return;
            // Reached by kind 29 and by any other value not matched above.
            default:
                cTHyperlinkImpl.removeCustomXmlInsRangeEnd(intValue);
                return;
        }
    }
}
