/*
 * Turns one sdtContent run element into a Function from an Integer index to a child element, with
 * the construction-time opcode choosing the child kind and whether to read or create it. Reads use
 * getXArray, which returns the existing child at that index among children of that kind. Inserts
 * use insertNewX, which creates an empty child at that index and returns it, pushing later
 * siblings of the same kind up by one, so indices read earlier may then name different elements.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunIndexFunction implements Function {
    public final CTSdtContentRunImpl target;
    public final byte opcode;

    public SdtContentRunIndexFunction(CTSdtContentRunImpl target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        // Opcodes 0 and 27 only read; every other kind has a matching insert, with 5 paired to 14
        // and 28 to the default; opcode 29 and any unmatched byte, negatives included, reach the
        // default insert.
        switch (opcode) {
            // The int cast unboxes through Integer, so every case throws on a null or non-Integer
            // argument before the target is touched.
            case 0: return target.getCommentRangeEndArray((int) param);
            case 1: return target.getCustomXmlMoveFromRangeEndArray((int) param);
            case 2: return target.insertNewCustomXmlMoveFromRangeEnd((int) param);
            case 3: return target.getInsArray((int) param);
            case 4: return target.insertNewIns((int) param);
            case 5: return target.getCustomXmlDelRangeStartArray((int) param);
            case 6: return target.getOMathParaArray((int) param);
            case 7: return target.insertNewOMathPara((int) param);
            case 8: return target.getSdtArray((int) param);
            case 9: return target.insertNewSdt((int) param);
            case 10: return target.getBookmarkStartArray((int) param);
            case 11: return target.insertNewBookmarkStart((int) param);
            case 12: return target.getDelArray((int) param);
            case 13: return target.insertNewDel((int) param);
            case 14: return target.insertNewCustomXmlDelRangeStart((int) param);
            case 15: return target.getMoveFromRangeStartArray((int) param);
            case 16: return target.insertNewMoveFromRangeStart((int) param);
            case 17: return target.getOMathArray((int) param);
            case 18: return target.insertNewOMath((int) param);
            case 19: return target.getCommentRangeStartArray((int) param);
            case 20: return target.insertNewCommentRangeStart((int) param);
            case 21: return target.getProofErrArray((int) param);
            case 22: return target.insertNewProofErr((int) param);
            case 23: return target.getRArray((int) param);
            case 24: return target.insertNewR((int) param);
            case 25: return target.getHyperlinkArray((int) param);
            case 26: return target.insertNewHyperlink((int) param);
            case 27: return target.getMoveFromRangeEndArray((int) param);
            case 28: return target.getCustomXmlMoveFromRangeStartArray((int) param);
            // Pairs with opcode 28: after reading index 2, inserting at 2 places the new range
            // start before the one just read, which moves to index 3.
            default: return target.insertNewCustomXmlMoveFromRangeStart((int) param);
        }
    }
}
