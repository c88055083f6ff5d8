/*
 * Function over an Integer index that reads or inserts one child element of a CTOMathArgImpl,
 * chosen by kind. A get kind returns the element at the index, and an insert kind creates a new
 * element at that index and returns it. Most kinds come in get-then-insert pairs for the same
 * element, with a few exceptions.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class OMathArgAccessor2 implements Function {

    public final CTOMathArgImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public OMathArgAccessor2(CTOMathArgImpl cTOMathArgImpl, byte kind) {
        this.kind = kind;
        this.impl = cTOMathArgImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTOMathArgImpl cTOMathArgImpl = this.impl;
        // Casting and unboxing the argument throws NullPointerException on null and
        // ClassCastException on a non-Integer.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                // Kind 0 calls getSSupArray and has no insert kind; kinds 1 to 4 pair a get with
                // its insert.
                return cTOMathArgImpl.getSSupArray(intValue);
            case 1:
                return cTOMathArgImpl.getCustomXmlMoveFromRangeEndArray(intValue);
            case 2:
                return cTOMathArgImpl.insertNewCustomXmlMoveFromRangeEnd(intValue);
            case 3:
                return cTOMathArgImpl.getDArray(intValue);
            case 4:
                return cTOMathArgImpl.insertNewD(intValue);
            case 5:
                // Kind 5 reads with getFArray, but its insert, insertNewF, sits at kind 14; kinds
                // 6 to 13 pair a get with its insert.
                return cTOMathArgImpl.getFArray(intValue);
            case 6:
                return cTOMathArgImpl.getOMathParaArray(intValue);
            case 7:
                return cTOMathArgImpl.insertNewOMathPara(intValue);
            case 8:
                return cTOMathArgImpl.getBookmarkStartArray(intValue);
            case 9:
                return cTOMathArgImpl.insertNewBookmarkStart(intValue);
            case 10:
                return cTOMathArgImpl.getFuncArray(intValue);
            case 11:
                return cTOMathArgImpl.insertNewFunc(intValue);
            case 12:
                return cTOMathArgImpl.getMoveFromRangeStartArray(intValue);
            case 13:
                return cTOMathArgImpl.insertNewMoveFromRangeStart(intValue);
            case 14:
                return cTOMathArgImpl.insertNewF(intValue);
            case 15:
                // Kinds 15 to 26 alternate get, then insert, for the same element.
                return cTOMathArgImpl.getRadArray(intValue);
            case 16:
                return cTOMathArgImpl.insertNewRad(intValue);
            case 17:
                return cTOMathArgImpl.getMoveFromRangeEndArray(intValue);
            case 18:
                return cTOMathArgImpl.insertNewMoveFromRangeEnd(intValue);
            case 19:
                return cTOMathArgImpl.getNaryArray(intValue);
            case 20:
                return cTOMathArgImpl.insertNewNary(intValue);
            case 21:
                return cTOMathArgImpl.getDelArray(intValue);
            case 22:
                return cTOMathArgImpl.insertNewDel(intValue);
            case 23:
                return cTOMathArgImpl.getBookmarkEndArray(intValue);
            case 24:
                return cTOMathArgImpl.insertNewBookmarkEnd(intValue);
            case 25:
                return cTOMathArgImpl.getMoveToRangeStartArray(intValue);
            case 26:
                return cTOMathArgImpl.insertNewMoveToRangeStart(intValue);
            case 27:
                // Kind 27 reads comment range starts only; no kind inserts one.
                return cTOMathArgImpl.getCommentRangeStartArray(intValue);
            case 28:
                return cTOMathArgImpl.getAccArray(intValue);
            // Kind 29 and any other value outside 0 to 28, negatives included, call insertNewAcc.
            default:
                return cTOMathArgImpl.insertNewAcc(intValue);
        }
    }
}
