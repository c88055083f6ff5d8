/*
 * Maps an integer index to a child element of a CTBodyImpl, either reading the existing element at
 * that position or inserting a new one there, according to the mode fixed at construction. Most
 * modes come in get/insert pairs for the same element kind, but not every pair is adjacent. Mode 5
 * reads sdt elements while mode 14 inserts one. Mode 0 reads custom XML move-from range starts,
 * while any value outside 0 to 28 inserts one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBodyImpl;

public final class BodyElementFunction implements Function {
    public final byte mode;

    public final CTBodyImpl target;

    public BodyElementFunction(CTBodyImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTBodyImpl focus = this.target;
        // A null argument fails on unboxing and a non-Integer fails the cast, so no body access
        // happens in either case.
        int index = (Integer) obj;
        // Insert modes add the new element at the given index and return it, shifting later
        // siblings of that kind. Get modes leave the body unchanged.
        switch (mode){
            case 0: return focus.getCustomXmlMoveFromRangeStartArray(index);
            case 1: return focus.getCommentRangeEndArray(index);
            case 2: return focus.insertNewCommentRangeEnd(index);
            case 3: return focus.getCustomXmlInsRangeStartArray(index);
            case 4: return focus.insertNewCustomXmlInsRangeStart(index);
            case 5: return focus.getSdtArray(index);
            case 6: return focus.getCustomXmlMoveToRangeEndArray(index);
            case 7: return focus.insertNewCustomXmlMoveToRangeEnd(index);
            case 8: return focus.getCustomXmlDelRangeStartArray(index);
            case 9: return focus.insertNewCustomXmlDelRangeStart(index);
            case 10: return focus.getOMathParaArray(index);
            case 11: return focus.insertNewOMathPara(index);
            case 12: return focus.getMoveFromArray(index);
            case 13: return focus.insertNewMoveFrom(index);
            case 14: return focus.insertNewSdt(index);
            case 15: return focus.getCommentRangeStartArray(index);
            case 16: return focus.insertNewCommentRangeStart(index);
            case 17: return focus.getProofErrArray(index);
            case 18: return focus.insertNewProofErr(index);
            case 19: return focus.getPArray(index);
            case 20: return focus.insertNewP(index);
            case 21: return focus.getMoveFromRangeStartArray(index);
            case 22: return focus.insertNewMoveFromRangeStart(index);
            case 23: return focus.getDelArray(index);
            case 24: return focus.insertNewDel(index);
            case 25: return focus.getPermEndArray(index);
            case 26: return focus.insertNewPermEnd(index);
            case 27: return focus.getOMathArray(index);
            case 28: return focus.insertNewOMath(index);
            default: return focus.insertNewCustomXmlMoveFromRangeStart(index);
        }
    }
}
