/*
 * Binds a smart-tag run element to a Consumer that deletes one child, taking the child's position
 * as an Integer argument and the child kind from the opcode fixed at construction. Each removal
 * shifts later siblings of the same kind down one index. A caller deleting several children of one
 * kind therefore has to go from the highest index to the lowest, or remove index 0 repeatedly, to
 * avoid skipping elements.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunRemover implements Consumer {
    public final CTSmartTagRunImpl target;
    public final byte opcode;

    public SmartTagRunRemover(CTSmartTagRunImpl target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        // Every branch ends in break, so exactly one removal happens per call; opcode 29 and any
        // unlisted byte, negative ones included, remove an r child.
        switch (opcode) {
            // Casting Object to int unboxes through Integer, so null throws NullPointerException
            // and a Long throws ClassCastException before anything is removed.
            case 0: target.removeFldSimple((int) param);
            break;
            case 1: target.removeMoveFromRangeStart((int) param);
            break;
            case 2: target.removeSdt((int) param);
            break;
            case 3: target.removeCustomXmlMoveFromRangeStart((int) param);
            break;
            case 4: target.removeBookmarkEnd((int) param);
            break;
            case 5: target.removeBdo((int) param);
            break;
            case 6: target.removeHyperlink((int) param);
            break;
            case 7: target.removeMoveTo((int) param);
            break;
            case 8: target.removeCommentRangeStart((int) param);
            break;
            case 9: target.removeCommentRangeEnd((int) param);
            break;
            case 10: target.removeCustomXmlMoveToRangeStart((int) param);
            break;
            case 11: target.removeCustomXmlInsRangeStart((int) param);
            break;
            case 12: target.removeCustomXmlMoveFromRangeEnd((int) param);
            break;
            case 13: target.removeMoveToRangeStart((int) param);
            break;
            case 14: target.removeMoveFromRangeEnd((int) param);
            break;
            case 15: target.removeProofErr((int) param);
            break;
            case 16: target.removeOMathPara((int) param);
            break;
            case 17: target.removeDir((int) param);
            break;
            case 18: target.removeCustomXmlDelRangeEnd((int) param);
            break;
            case 19: target.removePermStart((int) param);
            break;
            case 20: target.removeMoveFrom((int) param);
            break;
            case 21: target.removeBookmarkStart((int) param);
            break;
            case 22: target.removeCustomXmlInsRangeEnd((int) param);
            break;
            case 23: target.removeSubDoc((int) param);
            break;
            case 24: target.removeMoveToRangeEnd((int) param);
            break;
            case 25: target.removeOMath((int) param);
            break;
            case 26: target.removeCustomXml((int) param);
            break;
            case 27: target.removeCustomXmlDelRangeStart((int) param);
            break;
            case 28: target.removePermEnd((int) param);
            break;
            // With three r children, accepting 0 three times empties them, whereas accepting 0, 1,
            // 2 removes the first and third originals and then finds no index 2 left.
            default: target.removeR((int) param);
            break;
        }
    }
}
