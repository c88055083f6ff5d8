/*
 * Counts the children of one fixed kind inside an Office Math argument element, for use wherever a
 * Supplier is expected. The kind is chosen by the type byte given at construction. It is counted
 * afresh on each get(), so the result follows later edits to the element. Each branch calls the
 * matching sizeOf...Array method of the XMLBeans element and returns the result boxed as an
 * Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class OMathArgCountSupplier implements Supplier {
    /**
     * Selects which child list is counted; the constructor stores any byte without checking it.
     */
    public final byte type;
    public final CTOMathArgImpl arg;

    public OMathArgCountSupplier(CTOMathArgImpl arg, byte type) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final Object get() {
        byte type = this.type;
        CTOMathArgImpl arg = this.arg;
        int size;
        // Codes 0 to 28 each name one list, for example 6 counts rad elements and 13 counts acc
        // elements; every other value, 29 and negatives included, falls to the default and counts
        // smart tags.
        switch (type) {
            case 0:
                size = arg.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 1:
                size = arg.sizeOfDArray();
                break;
            case 2:
                size = arg.sizeOfOMathParaArray();
                break;
            case 3:
                size = arg.sizeOfBookmarkStartArray();
                break;
            case 4:
                size = arg.sizeOfFuncArray();
                break;
            case 5:
                size = arg.sizeOfMoveFromRangeStartArray();
                break;
            case 6:
                size = arg.sizeOfRadArray();
                break;
            case 7:
                size = arg.sizeOfMoveFromRangeEndArray();
                break;
            case 8:
                size = arg.sizeOfNaryArray();
                break;
            case 9:
                size = arg.sizeOfDelArray();
                break;
            case 10:
                size = arg.sizeOfFArray();
                break;
            case 11:
                size = arg.sizeOfBookmarkEndArray();
                break;
            case 12:
                size = arg.sizeOfMoveToRangeStartArray();
                break;
            case 13:
                size = arg.sizeOfAccArray();
                break;
            case 14:
                size = arg.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 15:
                size = arg.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 16:
                size = arg.sizeOfHyperlinkArray();
                break;
            case 17:
                size = arg.sizeOfGroupChrArray();
                break;
            case 18:
                size = arg.sizeOfMoveToRangeEndArray();
                break;
            case 19:
                size = arg.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 20:
                size = arg.sizeOfBarArray();
                break;
            case 21:
                size = arg.sizeOfCommentRangeStartArray();
                break;
            case 22:
                size = arg.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 23:
                size = arg.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 24:
                size = arg.sizeOfSdtArray();
                break;
            case 25:
                size = arg.sizeOfSPreArray();
                break;
            case 26:
                size = arg.sizeOfInsArray();
                break;
            case 27:
                size = arg.sizeOfMoveFromArray();
                break;
            case 28:
                size = arg.sizeOfFldSimpleArray();
                break;
            default:
                size = arg.sizeOfSmartTagArray();
                break;
        }
        // An empty list gives 0; callers receive an Object and must cast it to Integer to use the
        // count.
        return size;
    }
}
