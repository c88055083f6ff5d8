/*
 * Removes one child element, chosen by kind and position, from a CTDirContentRunImpl, as a
 * Consumer that receives the position as an Integer. The mode byte fixed at construction names the
 * kind, so each instance removes the same kind at whatever index it is given. The index is unboxed
 * first, and the removal is then delegated to the matching remove method of the target.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class RemoveElementConsumer implements Consumer<Object> {
    public final CTDirContentRunImpl target;
    /**
     * Values 0 to 28 each map to one remove call; 29 and all other values, negatives included,
     * remove a smart tag. Codes are not grouped by kind: bookmark start and end are 11 and 12, but
     * perm end and perm start are 0 and 14, so check the switch before relying on a code.
     */
    public final byte mode;

    public RemoveElementConsumer(final CTDirContentRunImpl target, final byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        var mode = this.mode;
        var target = this.target;
        // A null argument throws NullPointerException while unboxing. How an index outside the
        // array is handled is up to the target's remove method.
        final var index = (int) o;
        switch (mode) {
            case 0 -> target.removePermEnd(index);
            case 1 -> target.removeCustomXml(index);
            case 2 -> target.removeMoveFrom(index);
            case 3 -> target.removeBdo(index);
            case 4 -> target.removeCustomXmlInsRangeEnd(index);
            case 5 -> target.removeCustomXmlMoveFromRangeStart(index);
            case 6 -> target.removeCommentRangeStart(index);
            case 7 -> target.removeDel(index);
            case 8 -> target.removeHyperlink(index);
            case 9 -> target.removeProofErr(index);
            case 10 -> target.removeCustomXmlDelRangeEnd(index);
            case 11 -> target.removeBookmarkStart(index);
            case 12 -> target.removeBookmarkEnd(index);
            case 13 -> target.removeMoveToRangeStart(index);
            case 14 -> target.removePermStart(index);
            case 15 -> target.removeMoveToRangeEnd(index);
            case 16 -> target.removeSubDoc(index);
            case 17 -> target.removeR(index);
            case 18 -> target.removeFldSimple(index);
            case 19 -> target.removeSdt(index);
            case 20 -> target.removeMoveFromRangeEnd(index);
            case 21 -> target.removeMoveFromRangeStart(index);
            case 22 -> target.removeCustomXmlDelRangeStart(index);
            case 23 -> target.removeCustomXmlInsRangeStart(index);
            case 24 -> target.removeCustomXmlMoveToRangeEnd(index);
            case 25 -> target.removeOMathPara(index);
            case 26 -> target.removeCustomXmlMoveToRangeStart(index);
            case 27 -> target.removeDir(index);
            case 28 -> target.removeMoveTo(index);
            default -> target.removeSmartTag(index);
        }
    }
}
