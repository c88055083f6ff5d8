/*
 * Counts the children of one fixed kind inside an Office Math element, chosen by the type byte set
 * at construction. Each get() calls the matching sizeOf...Array method of the XMLBeans element
 * again, so the result reflects the element as it is at that moment. The count is returned boxed
 * as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class OMathCountSupplier implements Supplier {
    /**
     * Selects the child list to count; it is not range-checked when stored.
     */
    public final byte type;
    public final CTOMathImpl math;

    public OMathCountSupplier(CTOMathImpl math, byte type) {
        this.type = type;
        this.math = math;
    }

    @Override
    public final Object get() {
        byte type = this.type;
        CTOMathImpl math = this.math;
        int size;
        // Codes 0 to 28 map one by one, for instance 2 counts m elements and 23 counts r elements;
        // any other value, including 29 and negatives, uses the default and counts move-to range
        // starts.
        switch (type) {
            case 0:
                size = math.sizeOfFldSimpleArray();
                break;
            case 1:
                size = math.sizeOfPhantArray();
                break;
            case 2:
                size = math.sizeOfMArray();
                break;
            case 3:
                size = math.sizeOfMoveToArray();
                break;
            case 4:
                size = math.sizeOfCommentRangeEndArray();
                break;
            case 5:
                size = math.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 6:
                size = math.sizeOfOMathParaArray();
                break;
            case 7:
                size = math.sizeOfBoxArray();
                break;
            case 8:
                size = math.sizeOfInsArray();
                break;
            case 9:
                size = math.sizeOfProofErrArray();
                break;
            case 10:
                size = math.sizeOfRadArray();
                break;
            case 11:
                size = math.sizeOfBookmarkStartArray();
                break;
            case 12:
                size = math.sizeOfBookmarkEndArray();
                break;
            case 13:
                size = math.sizeOfMoveFromRangeEndArray();
                break;
            case 14:
                size = math.sizeOfMoveFromRangeStartArray();
                break;
            case 15:
                size = math.sizeOfNaryArray();
                break;
            case 16:
                size = math.sizeOfSdtArray();
                break;
            case 17:
                size = math.sizeOfCommentRangeStartArray();
                break;
            case 18:
                size = math.sizeOfBarArray();
                break;
            case 19:
                size = math.sizeOfLimLowArray();
                break;
            case 20:
                size = math.sizeOfFArray();
                break;
            case 21:
                size = math.sizeOfHyperlinkArray();
                break;
            case 22:
                size = math.sizeOfSSubSupArray();
                break;
            case 23:
                size = math.sizeOfRArray();
                break;
            case 24:
                size = math.sizeOfSmartTagArray();
                break;
            case 25:
                size = math.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 26:
                size = math.sizeOfPermStartArray();
                break;
            case 27:
                size = math.sizeOfOMathArray();
                break;
            case 28:
                size = math.sizeOfSPreArray();
                break;
            default:
                size = math.sizeOfMoveToRangeStartArray();
                break;
        }
        // An empty list gives 0, never null, since the int is boxed before returning.
        return size;
    }
}
