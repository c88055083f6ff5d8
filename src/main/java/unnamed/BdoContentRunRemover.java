/*
 * Wraps a CTBdoContentRunImpl as a one-argument callback that deletes the child at a given index
 * from one of the run's repeated child lists. The kind byte, fixed at construction, picks the
 * list. Kinds 0 through 28 each map to one named remove call, and any other value falls to the
 * comment-range-end list. The argument is unboxed to an int, so it must be a non-null Integer.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BdoContentRunRemover implements Consumer {
    public final byte kind;
    public final CTBdoContentRunImpl impl;

    public BdoContentRunRemover(CTBdoContentRunImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj) {
        // No range check is done here; the unboxed index goes straight to the chosen remove call.
        // A null argument fails with NullPointerException and a non-Integer fails with
        // ClassCastException, in either case before anything is removed.
        int index = ((Integer) obj).intValue();
        // The case numbers are the only link to the code that builds this object, and they are not
        // grouped by list name. Renumbering or reordering a case changes which list every existing
        // caller removes from.
        switch (this.kind) {
            case 0:
                this.impl.removeCustomXmlMoveFromRangeEnd(index);
                return;
            case 1:
                this.impl.removeMoveFrom(index);
                return;
            case 2:
                this.impl.removeProofErr(index);
                return;
            case 3:
                this.impl.removeFldSimple(index);
                return;
            case 4:
                this.impl.removeHyperlink(index);
                return;
            case 5:
                this.impl.removeOMathPara(index);
                return;
            case 6:
                this.impl.removeDir(index);
                return;
            case 7:
                this.impl.removeCustomXml(index);
                return;
            case 8:
                this.impl.removeCustomXmlInsRangeStart(index);
                return;
            case 9:
                this.impl.removeIns(index);
                return;
            case 10:
                this.impl.removeBookmarkStart(index);
                return;
            case 11:
                this.impl.removeCustomXmlMoveToRangeEnd(index);
                return;
            case 12:
                this.impl.removeSubDoc(index);
                return;
            case 13:
                this.impl.removeMoveTo(index);
                return;
            case 14:
                this.impl.removeCustomXmlDelRangeEnd(index);
                return;
            case 15:
                this.impl.removeBdo(index);
                return;
            case 16:
                this.impl.removeMoveFromRangeStart(index);
                return;
            case 17:
                this.impl.removeCustomXmlDelRangeStart(index);
                return;
            case 18:
                this.impl.removeBookmarkEnd(index);
                return;
            case 19:
                this.impl.removeCommentRangeStart(index);
                return;
            case 20:
                this.impl.removePermStart(index);
                return;
            case 21:
                this.impl.removeMoveToRangeStart(index);
                return;
            case 22:
                this.impl.removeCustomXmlMoveFromRangeStart(index);
                return;
            case 23:
                this.impl.removePermEnd(index);
                return;
            case 24:
                this.impl.removeSdt(index);
                return;
            case 25:
                this.impl.removeCustomXmlMoveToRangeStart(index);
                return;
            case 26:
                this.impl.removeDel(index);
                return;
            case 27:
                this.impl.removeMoveToRangeEnd(index);
                return;
            case 28:
                this.impl.removeSmartTag(index);
                return;
            // The default covers every kind not listed above, including values above 28 and
            // negative bytes. Kinds 29, 100 and -1 all remove a comment-range end rather than
            // failing.
            default:
                this.impl.removeCommentRangeEnd(index);
                return;
        }
    }
}
