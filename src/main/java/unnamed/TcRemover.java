/*
 * Adapts a table-cell element into a Consumer that deletes one child by index, with the opcode
 * chosen at construction deciding which child kind. Both target and opcode are final, so one
 * instance always removes the same kind from the same cell; removing several kinds takes one
 * instance per opcode.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcRemover implements Consumer {
    public final CTTcImpl target;
    public final byte opcode;

    public TcRemover(CTTcImpl target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        // Every branch breaks after one removal; opcode 29 and any unlisted byte, negative ones
        // included, remove an sdt child.
        switch (opcode) {
            // The int cast unboxes an Integer argument, so null or a non-Integer value throws
            // before the cell is changed.
            case 0: target.removeCustomXmlMoveToRangeStart((int) param);
            break;
            case 1: target.removeMoveToRangeStart((int) param);
            break;
            case 2: target.removeCustomXml((int) param);
            break;
            case 3: target.removeMoveTo((int) param);
            break;
            // The index counts only this cell's tbl children, not all of its children, so index 0
            // is the first nested table even if paragraphs come before it.
            case 4: target.removeTbl((int) param);
            break;
            case 5: target.removeOMath((int) param);
            break;
            case 6: target.removeCommentRangeStart((int) param);
            break;
            case 7: target.removeCustomXmlDelRangeStart((int) param);
            break;
            case 8: target.removeAltChunk((int) param);
            break;
            case 9: target.removeCustomXmlDelRangeEnd((int) param);
            break;
            case 10: target.removeProofErr((int) param);
            break;
            case 11: target.removeMoveToRangeEnd((int) param);
            break;
            case 12: target.removeCustomXmlMoveFromRangeEnd((int) param);
            break;
            case 13: target.removeCustomXmlMoveFromRangeStart((int) param);
            break;
            case 14: target.removePermStart((int) param);
            break;
            case 15: target.removeDel((int) param);
            break;
            case 16: target.removeMoveFromRangeEnd((int) param);
            break;
            case 17: target.removePermEnd((int) param);
            break;
            case 18: target.removeCommentRangeEnd((int) param);
            break;
            case 19: target.removeBookmarkEnd((int) param);
            break;
            case 20: target.removeOMathPara((int) param);
            break;
            case 21: target.removeCustomXmlInsRangeEnd((int) param);
            break;
            case 22: target.removeBookmarkStart((int) param);
            break;
            case 23: target.removeIns((int) param);
            break;
            case 24: target.removeMoveFromRangeStart((int) param);
            break;
            case 25: target.removeCustomXmlInsRangeStart((int) param);
            break;
            // Removing a paragraph shifts later ones down: with paragraphs at 0 to 3, removing 1
            // turns the former index 2 into 1, so repeated deletions should run from high index to
            // low.
            case 26: target.removeP((int) param);
            break;
            case 27: target.removeMoveFrom((int) param);
            break;
            case 28: target.removeCustomXmlMoveToRangeEnd((int) param);
            break;
            default: target.removeSdt((int) param);
            break;
        }
    }
}
