/*
 * Adapts the removal methods of a math argument element to a java.util.function.Consumer taking a
 * child index. The kind of child is fixed by the selector at construction. Each call makes a
 * single remove call, and the index counts only children of the chosen kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

/** Removes one math argument child at the given index; the selector picks which kind. */
public final class OMathArgRemover implements Consumer {

    @Override
    public final void accept(Object index) {
        // Casting to int unboxes an Integer, so null throws NullPointerException and other boxed
        // types throw ClassCastException before anything is removed.
        final var i = (int) index;
        // Kinds are not grouped by name: LimUpp is 0 but LimLow is 10, and SSup is 6, SSub 13.
        // SSubSup has no case and is reached by every selector outside 0 to 18, negative bytes
        // included.
        switch (selector) {
            case 0:
                target.removeLimUpp(i);
                return;
            case 1:
                target.removeMoveTo(i);
                return;
            case 2:
                target.removeBorderBox(i);
                return;
            case 3:
                target.removePermStart(i);
                return;
            case 4:
                target.removeBox(i);
                return;
            case 5:
                target.removeCommentRangeEnd(i);
                return;
            case 6:
                target.removeSSup(i);
                return;
            case 7:
                target.removeCustomXmlInsRangeStart(i);
                return;
            case 8:
                target.removePhant(i);
                return;
            case 9:
                target.removeM(i);
                return;
            case 10:
                target.removeLimLow(i);
                return;
            case 11:
                target.removeProofErr(i);
                return;
            case 12:
                target.removeR(i);
                return;
            case 13:
                target.removeSSub(i);
                return;
            case 14:
                target.removeCustomXmlMoveFromRangeStart(i);
                return;
            case 15:
                target.removeOMath(i);
                return;
            case 16:
                target.removeCustomXml(i);
                return;
            case 17:
                target.removePermEnd(i);
                return;
            case 18:
                target.removeEqArr(i);
                return;
        }
        target.removeSSubSup(i);
    }

    /**
     * Fixed at construction, so one instance keeps removing the same kind of child.
     */
    public final byte selector;
    public final CTOMathArgImpl target;

    public OMathArgRemover(CTOMathArgImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
