/*
 * Maps an Integer index to a child element of one CTOMathImpl, with the child list chosen by the
 * byte given to the constructor. Some kinds read the existing element at that index, such as an
 * n-ary operator, fraction, bar, run or nested oMath. Others insert a new element of that type at
 * the index and return it. The math element is captured once, so every call reads from or changes
 * the same element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathChildAccessor implements Function {
    public final byte kind;
    /**
     * The math element every call reads from or inserts into; it is never replaced.
     */
    public final CTOMathImpl oMath;

    public OMathChildAccessor(CTOMathImpl cTOMathImpl, byte b) {
        this.kind = b;
        this.oMath = cTOMathImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTOMathImpl cTOMathImpl = this.oMath;
        // Unboxed before the switch, so a null or non-Integer argument fails before any branch
        // runs.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                // Getter kinds only read: an index past the end of the chosen list makes the
                // XMLBeans getter throw instead of returning null.
                return cTOMathImpl.getMoveFromRangeStartArray(intValue);
            case 1:
                // Insert kinds change the math element. Inserting at index 0 of a list holding two
                // elements returns the new first element and moves the old ones to indices 1 and
                // 2.
                return cTOMathImpl.insertNewMoveFromRangeStart(intValue);
            case 2:
                return cTOMathImpl.getNaryArray(intValue);
            case 3:
                return cTOMathImpl.insertNewNary(intValue);
            case 4:
                return cTOMathImpl.getSdtArray(intValue);
            case 5:
                return cTOMathImpl.insertNewSdt(intValue);
            case 6:
                // Hyperlinks can only be inserted here; no kind reads an existing hyperlink.
                return cTOMathImpl.insertNewHyperlink(intValue);
            case 7:
                return cTOMathImpl.getCommentRangeStartArray(intValue);
            case 8:
                return cTOMathImpl.insertNewCommentRangeStart(intValue);
            case 9:
                return cTOMathImpl.getBarArray(intValue);
            case 10:
                return cTOMathImpl.insertNewBar(intValue);
            case 11:
                return cTOMathImpl.getLimLowArray(intValue);
            case 12:
                return cTOMathImpl.insertNewLimLow(intValue);
            case 13:
                return cTOMathImpl.getFArray(intValue);
            case 14:
                return cTOMathImpl.insertNewF(intValue);
            case 15:
                return cTOMathImpl.getSSubSupArray(intValue);
            case 16:
                return cTOMathImpl.insertNewSSubSup(intValue);
            case 17:
                return cTOMathImpl.getRArray(intValue);
            case 18:
                return cTOMathImpl.insertNewR(intValue);
            case 19:
                return cTOMathImpl.getMoveFromArray(intValue);
            case 20:
                return cTOMathImpl.getSmartTagArray(intValue);
            case 21:
                return cTOMathImpl.insertNewSmartTag(intValue);
            case 22:
                return cTOMathImpl.getCustomXmlMoveFromRangeStartArray(intValue);
            case 23:
                return cTOMathImpl.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 24:
                return cTOMathImpl.getPermStartArray(intValue);
            case 25:
                return cTOMathImpl.insertNewPermStart(intValue);
            case 26:
                return cTOMathImpl.getOMathArray(intValue);
            case 27:
                return cTOMathImpl.insertNewOMath(intValue);
            case 28:
                // Pairs with kind 19, which reads the moveFrom list that this branch inserts into.
                return cTOMathImpl.insertNewMoveFrom(intValue);
            default:
                // Kind 29, and any value outside 0 to 28, reads the sPre list; no kind inserts
                // into it.
                return cTOMathImpl.getSPreArray(intValue);
        }
    }
}
