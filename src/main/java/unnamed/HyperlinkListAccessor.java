/*
 * Gives indexed access to the children of a CTHyperlinkImpl as a Function of an Integer index. The
 * kind picks both the child element type and whether to fetch the existing child at that index or
 * to insert a new one there and return it. Kinds 0 to 28 are handled one by one. Every other
 * value, negative ones included, inserts an oMath child.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkListAccessor implements Function {
    /**
     * Most fetch kinds have their matching insert at the next kind, as with 1 and 2 for moveFrom
     * or 8 and 9 for hyperlink. The exception is customXmlMoveToRangeEnd, which is fetched at 5
     * and inserted at 14. Kinds 0 and 27 have no insert within this switch.
     */
    public final byte kind;
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkListAccessor(CTHyperlinkImpl cTHyperlinkImpl, byte b) {
        this.kind = b;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override
    public final Object apply(Object obj) {
        CTHyperlinkImpl cTHyperlinkImpl = this.hyperlink;
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return cTHyperlinkImpl.getCustomXmlMoveFromRangeStartArray(intValue);
            case 1:
                return cTHyperlinkImpl.getMoveFromArray(intValue);
            case 2:
                return cTHyperlinkImpl.insertNewMoveFrom(intValue);
            case 3:
                return cTHyperlinkImpl.getDelArray(intValue);
            case 4:
                return cTHyperlinkImpl.insertNewDel(intValue);
            case 5:
                // Fetches customXmlMoveToRangeEnd; kind 6, next in line, fetches
                // moveFromRangeStart instead of inserting this element.
                return cTHyperlinkImpl.getCustomXmlMoveToRangeEndArray(intValue);
            case 6:
                return cTHyperlinkImpl.getMoveFromRangeStartArray(intValue);
            case 7:
                return cTHyperlinkImpl.insertNewMoveFromRangeStart(intValue);
            case 8:
                return cTHyperlinkImpl.getHyperlinkArray(intValue);
            case 9:
                return cTHyperlinkImpl.insertNewHyperlink(intValue);
            case 10:
                return cTHyperlinkImpl.getInsArray(intValue);
            case 11:
                return cTHyperlinkImpl.insertNewIns(intValue);
            case 12:
                return cTHyperlinkImpl.getCustomXmlMoveToRangeStartArray(intValue);
            case 13:
                return cTHyperlinkImpl.insertNewCustomXmlMoveToRangeStart(intValue);
            case 14:
                return cTHyperlinkImpl.insertNewCustomXmlMoveToRangeEnd(intValue);
            case 15:
                return cTHyperlinkImpl.getPermEndArray(intValue);
            case 16:
                return cTHyperlinkImpl.insertNewPermEnd(intValue);
            case 17:
                return cTHyperlinkImpl.getMoveToRangeStartArray(intValue);
            case 18:
                return cTHyperlinkImpl.insertNewMoveToRangeStart(intValue);
            case 19:
                return cTHyperlinkImpl.getProofErrArray(intValue);
            case 20:
                return cTHyperlinkImpl.insertNewProofErr(intValue);
            case 21:
                return cTHyperlinkImpl.getSmartTagArray(intValue);
            case 22:
                return cTHyperlinkImpl.insertNewSmartTag(intValue);
            case 23:
                return cTHyperlinkImpl.getDirArray(intValue);
            case 24:
                return cTHyperlinkImpl.insertNewDir(intValue);
            case 25:
                return cTHyperlinkImpl.getSubDocArray(intValue);
            case 26:
                return cTHyperlinkImpl.insertNewSubDoc(intValue);
            case 27:
                return cTHyperlinkImpl.getCustomXmlDelRangeStartArray(intValue);
            case 28:
                return cTHyperlinkImpl.getOMathArray(intValue);
            // Reached by kind 29 and by every value outside 0 to 28, so an unexpected kind inserts
            // an element instead of failing.
            default:
                return cTHyperlinkImpl.insertNewOMath(intValue);
        }
    }
}
