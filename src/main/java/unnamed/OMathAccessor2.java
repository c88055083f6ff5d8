/*
 * Function over an Integer index that reads or inserts one child element of a CTOMathImpl, chosen
 * by kind, and returns that element. A get kind returns the element at the index, and an insert
 * kind creates a new element at that index and returns it. Most get kinds sit just before the
 * insert kind for the same element, but a few have no insert kind and one has its insert kind
 * placed elsewhere.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathAccessor2 implements Function {

    public final CTOMathImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public OMathAccessor2(CTOMathImpl cTOMathImpl, byte kind) {
        this.kind = kind;
        this.impl = cTOMathImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTOMathImpl cTOMathImpl = this.impl;
        // Casting and unboxing the argument throws NullPointerException on null and
        // ClassCastException on a non-Integer, before any element is touched.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            // Kind 0 reads custom XML elements and has no insert kind; kinds 1 to 4 pair a get
            // with its insert.
            case 0:
                return cTOMathImpl.getCustomXmlArray(intValue);
            case 1:
                return cTOMathImpl.getFldSimpleArray(intValue);
            case 2:
                return cTOMathImpl.insertNewFldSimple(intValue);
            case 3:
                return cTOMathImpl.getPhantArray(intValue);
            case 4:
                return cTOMathImpl.insertNewPhant(intValue);
            // The radical reader at kind 5 is paired with insertNewRad at kind 14, not at kind 6.
            case 5:
                return cTOMathImpl.getRadArray(intValue);
            case 6:
                return cTOMathImpl.getMArray(intValue);
            // Kinds 6 to 13 alternate get, then insert, for the same element.
            case 7:
                return cTOMathImpl.insertNewM(intValue);
            case 8:
                return cTOMathImpl.getMoveToArray(intValue);
            case 9:
                return cTOMathImpl.insertNewMoveTo(intValue);
            case 10:
                return cTOMathImpl.getCommentRangeEndArray(intValue);
            case 11:
                return cTOMathImpl.insertNewCommentRangeEnd(intValue);
            case 12:
                return cTOMathImpl.getCustomXmlInsRangeEndArray(intValue);
            case 13:
                return cTOMathImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 14:
                return cTOMathImpl.insertNewRad(intValue);
            // Kinds 15 to 26 again alternate get, then insert, for the same element.
            case 15:
                return cTOMathImpl.getOMathParaArray(intValue);
            case 16:
                return cTOMathImpl.insertNewOMathPara(intValue);
            case 17:
                return cTOMathImpl.getBoxArray(intValue);
            case 18:
                return cTOMathImpl.insertNewBox(intValue);
            case 19:
                return cTOMathImpl.getInsArray(intValue);
            case 20:
                return cTOMathImpl.insertNewIns(intValue);
            case 21:
                return cTOMathImpl.getProofErrArray(intValue);
            case 22:
                return cTOMathImpl.insertNewProofErr(intValue);
            case 23:
                return cTOMathImpl.getBookmarkStartArray(intValue);
            case 24:
                return cTOMathImpl.insertNewBookmarkStart(intValue);
            case 25:
                return cTOMathImpl.getBookmarkEndArray(intValue);
            case 26:
                return cTOMathImpl.insertNewBookmarkEnd(intValue);
            // Kind 27 reads hyperlinks only; no kind inserts one.
            case 27:
                return cTOMathImpl.getHyperlinkArray(intValue);
            case 28:
                return cTOMathImpl.getMoveFromRangeEndArray(intValue);
            // Kind 29 and any value outside 0 to 28, negatives included, insert a move-from range
            // end, so an unexpected kind inserts rather than fails.
            default:
                return cTOMathImpl.insertNewMoveFromRangeEnd(intValue);
        }
    }
}
