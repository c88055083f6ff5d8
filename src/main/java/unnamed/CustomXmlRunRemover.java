/*
 * Removes one child element by index from a custom XML run element, with the opcode fixed at
 * construction choosing which of thirty child arrays loses an element. accept unboxes the index,
 * makes exactly one remove call and returns. Nothing comes back to the caller, so the effect is
 * visible only through the run itself.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

/** Removes elements from the wrapped CTCustomXmlRunImpl. */
public final class CustomXmlRunRemover implements Consumer {
    /**
     * Values 0 to 28 each map to one remove method. Any other byte value reaches the default
     * branch and removes an OMath element.
     */
    public final byte opcode;
    public final CTCustomXmlRunImpl run;

    public CustomXmlRunRemover(CTCustomXmlRunImpl run, byte opcode) {
        this.opcode = opcode;
        this.run = run;
    }

    /**
     * The Consumer is raw, so the index comes in as Object. Anything other than an Integer fails
     * with ClassCastException on the cast, and null fails on unboxing.
     */
    @Override
    public final void accept(Object index) {
        // The index arrives boxed as an Integer.
        int position = (Integer) index;
        // Removing an element moves the later elements of the same array down by one. A caller
        // removing several entries of one kind must therefore go from the highest index down, or
        // adjust its indices after each call.
        switch (opcode) {
            case 0:
                // Example: opcode 0 with index 2 removes the third comment-range-end child, and
                // the remaining ones keep their order.
                run.removeCommentRangeEnd(position);
                return;
            case 1:
                run.removePermEnd(position);
                return;
            case 2:
                run.removeCustomXmlMoveToRangeEnd(position);
                return;
            case 3:
                run.removeR(position);
                return;
            case 4:
                run.removeSdt(position);
                return;
            case 5:
                run.removeDel(position);
                return;
            case 6:
                run.removeCustomXmlMoveToRangeStart(position);
                return;
            case 7:
                run.removeCustomXml(position);
                return;
            case 8:
                run.removeBookmarkEnd(position);
                return;
            case 9:
                run.removeFldSimple(position);
                return;
            case 10:
                run.removeCommentRangeStart(position);
                return;
            case 11:
                run.removeBdo(position);
                return;
            case 12:
                run.removeMoveFrom(position);
                return;
            case 13:
                run.removeCustomXmlMoveFromRangeStart(position);
                return;
            case 14:
                run.removeMoveFromRangeStart(position);
                return;
            case 15:
                run.removeCustomXmlMoveFromRangeEnd(position);
                return;
            case 16:
                run.removeCustomXmlInsRangeStart(position);
                return;
            case 17:
                run.removeCustomXmlDelRangeEnd(position);
                return;
            case 18:
                run.removeCustomXmlDelRangeStart(position);
                return;
            case 19:
                run.removeCustomXmlInsRangeEnd(position);
                return;
            case 20:
                run.removeProofErr(position);
                return;
            case 21:
                run.removeHyperlink(position);
                return;
            case 22:
                run.removePermStart(position);
                return;
            case 23:
                run.removeSmartTag(position);
                return;
            case 24:
                run.removeDir(position);
                return;
            case 25:
                run.removeMoveTo(position);
                return;
            case 26:
                run.removeMoveToRangeEnd(position);
                return;
            case 27:
                run.removeBookmarkStart(position);
                return;
            case 28:
                run.removeIns(position);
                return;
            default:
                run.removeOMath(position);
                return;
        }
    }
}
