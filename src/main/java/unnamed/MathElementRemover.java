/*
 * Removes one child of an Office Math element at a given index, and a byte kind fixed at
 * construction picks the child type. Each accept call unboxes the Integer argument and makes one
 * remove call on the captured target, which changes it in place. Kinds 0–18 each map to a
 * different element type, such as move-from, accent, delimiter or function elements. Every other
 * value removes a permission-end marker.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final /* synthetic */ class MathElementRemover implements Consumer {
    /**
     * Picks which remove method runs. For example, 5 removes an accent and 14 removes a delimiter.
     */
    public final /* synthetic */ byte kind;
    public final /* synthetic */ org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl target;

    public /* synthetic */ MathElementRemover(org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl target = this.target;
        // Null or non-Integer input fails here, before anything is removed.
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                target.removeMoveFrom(index);
                return;
            case 1:
                target.removeCustomXmlInsRangeStart(index);
                return;
            case 2:
                target.removeLimUpp(index);
                return;
            case 3:
                target.removeSSup(index);
                return;
            case 4:
                target.removeBorderBox(index);
                return;
            case 5:
                target.removeAcc(index);
                return;
            case 6:
                target.removeCustomXml(index);
                return;
            case 7:
                target.removeCustomXmlMoveFromRangeEnd(index);
                return;
            case 8:
                target.removeEqArr(index);
                return;
            case 9:
                target.removeCustomXmlMoveToRangeStart(index);
                return;
            case 10:
                target.removeDel(index);
                return;
            case 11:
                target.removeCustomXmlDelRangeEnd(index);
                return;
            case 12:
                target.removeCustomXmlMoveToRangeEnd(index);
                return;
            case 13:
                target.removeGroupChr(index);
                return;
            case 14:
                target.removeD(index);
                return;
            case 15:
                target.removeSSub(index);
                return;
            case 16:
                target.removeMoveToRangeEnd(index);
                return;
            case 17:
                target.removeCustomXmlDelRangeStart(index);
                return;
            case 18:
                target.removeFunc(index);
                return;
            // Kinds from 19 up, and negative kinds, all reach this line.
            default:
                target.removePermEnd(index);
        }
    }
}
