/*
 * Removes one child element at a given position from a WordprocessingML paragraph bean, with a
 * kind code choosing which child list. A caller builds one instance per child list, with a fixed
 * kind byte, and passes it around as a Consumer of Integer. Each accept call unboxes the index and
 * forwards it to the matching remove method on the shared paragraph. The same object can therefore
 * be reused for repeated removals from that one list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class CtpChildRemover implements Consumer {
    /**
     * Selects the child list. Values 0 to 28 map to specific lists. Any other value, including
     * negative bytes, falls through to the OMath list.
     */
    public final byte kind;
    public final CTPImpl target;

    public CtpChildRemover(CTPImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        CTPImpl target = this.target;
        // The argument must be a non-null Integer. Anything else fails here with
        // ClassCastException or NullPointerException before anything is removed.
        int index = (Integer) obj;
        // Each case removes from its own list, so the index counts only elements of that kind, not
        // all children of the paragraph. For example, with two bookmark ends present, kind 0 with
        // index 1 removes the second bookmark end.
        switch (kind) {
            case 0:
                target.removeBookmarkEnd(index);
                return;
            case 1:
                target.removeMoveToRangeStart(index);
                return;
            case 2:
                target.removeCustomXmlInsRangeStart(index);
                return;
            case 3:
                target.removeCustomXmlDelRangeStart(index);
                return;
            case 4:
                target.removeCustomXmlMoveToRangeEnd(index);
                return;
            case 5:
                target.removeSdt(index);
                return;
            case 6:
                target.removeBdo(index);
                return;
            case 7:
                target.removeDir(index);
                return;
            case 8:
                target.removeCommentRangeStart(index);
                return;
            case 9:
                target.removeMoveFrom(index);
                return;
            case 10:
                target.removeCustomXmlMoveToRangeStart(index);
                return;
            case 11:
                target.removeCustomXmlDelRangeEnd(index);
                return;
            case 12:
                target.removeSmartTag(index);
                return;
            case 13:
                target.removeMoveTo(index);
                return;
            case 14:
                target.removeMoveFromRangeEnd(index);
                return;
            case 15:
                target.removeFldSimple(index);
                return;
            case 16:
                target.removeIns(index);
                return;
            case 17:
                target.removeHyperlink(index);
                return;
            case 18:
                target.removeSubDoc(index);
                return;
            case 19:
                target.removeMoveFromRangeStart(index);
                return;
            case 20:
                target.removeCustomXmlMoveFromRangeStart(index);
                return;
            case 21:
                target.removeCustomXml(index);
                return;
            case 22:
                target.removeCustomXmlInsRangeEnd(index);
                return;
            case 23:
                target.removeOMathPara(index);
                return;
            case 24:
                target.removePermEnd(index);
                return;
            case 25:
                target.removeCommentRangeEnd(index);
                return;
            case 26:
                target.removeBookmarkStart(index);
                return;
            case 27:
                target.removeMoveToRangeEnd(index);
                return;
            case 28:
                target.removePermStart(index);
                return;
            // Reached for any kind outside 0 to 28, so an unintended kind code silently removes an
            // OMath element rather than failing.
            default:
                target.removeOMath(index);
                return;
        }
    }
}
