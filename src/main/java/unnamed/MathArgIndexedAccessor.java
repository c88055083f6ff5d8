/*
 * Maps an integer index to a child of an Office Math argument element, and the byte kind picks the
 * child type and the operation. The getXArray kinds only read the child already at that index. The
 * insertNewX kinds create a new child at that position in the target and return it, so applying
 * this function can change the document. Most child types have a read kind and an insert kind next
 * to each other, for example 25 reads a run and 26 inserts one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final /* synthetic */ class MathArgIndexedAccessor implements Function {
    public final /* synthetic */ byte kind;
    /**
     * Captured at construction. Every insert branch changes this same element.
     */
    public final /* synthetic */ org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl target;

    public /* synthetic */ MathArgIndexedAccessor(org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        byte kind = this.kind;
        org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl target = this.target;
        // The index is unboxed once for whichever branch runs, and null input fails here before
        // any read or insert.
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                // Kind 0 can only insert a simple field. No kind reads one back.
                return target.insertNewFldSimple(index);
            case 1:
                return target.getSmartTagArray(index);
            case 2:
                return target.insertNewSmartTag(index);
            case 3:
                return target.getMoveToArray(index);
            case 4:
                return target.insertNewMoveTo(index);
            case 5:
                return target.getBorderBoxArray(index);
            case 6:
                return target.insertNewBorderBox(index);
            case 7:
                return target.getPermStartArray(index);
            case 8:
                return target.insertNewPermStart(index);
            case 9:
                return target.insertNewSSup(index);
            case 10:
                return target.getBoxArray(index);
            case 11:
                return target.insertNewBox(index);
            case 12:
                return target.getCommentRangeEndArray(index);
            case 13:
                return target.insertNewCommentRangeEnd(index);
            case 14:
                return target.getCustomXmlInsRangeStartArray(index);
            case 15:
                return target.insertNewCustomXmlInsRangeStart(index);
            case 16:
                return target.getPhantArray(index);
            case 17:
                return target.insertNewPhant(index);
            case 18:
                return target.getMArray(index);
            case 19:
                return target.insertNewM(index);
            case 20:
                return target.getLimLowArray(index);
            case 21:
                return target.insertNewLimLow(index);
            case 22:
                return target.getPermEndArray(index);
            case 23:
                return target.getProofErrArray(index);
            case 24:
                return target.insertNewProofErr(index);
            case 25:
                return target.getRArray(index);
            case 26:
                return target.insertNewR(index);
            case 27:
                return target.getSSubArray(index);
            case 28:
                return target.insertNewSSub(index);
            // Any kind outside 0–28, including negative byte values, reads the custom-XML
            // move-from range start at the index.
            default:
                return target.getCustomXmlMoveFromRangeStartArray(index);
        }
    }
}
