/*
 * Reports the length of one child element array of a header or footer bean as a Supplier result.
 * The kind stored at construction picks the array: kinds 0 to 28 each name one array, and any
 * other value selects the table array. The count is read fresh on each get, so it reflects
 * elements added or removed since the previous call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrSizeSupplier implements Supplier {
    /**
     * Fixed per instance. A byte can be negative, and such values fall to the table-array default,
     * just as 29 and above do.
     */
    public final byte kind;
    public final CTHdrFtrImpl impl;

    public HdrFtrSizeSupplier(CTHdrFtrImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Every branch assigns size before its break, which Java's definite assignment rule
        // requires before the return.
        int size;
        int i = this.kind;
        CTHdrFtrImpl hdrFtr = this.impl;
        switch (i) {
            case 0:
                size = hdrFtr.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 1:
                size = hdrFtr.sizeOfBookmarkEndArray();
                break;
            case 2:
                size = hdrFtr.sizeOfCommentRangeEndArray();
                break;
            case 3:
                size = hdrFtr.sizeOfDelArray();
                break;
            case 4:
                size = hdrFtr.sizeOfMoveToRangeStartArray();
                break;
            case 5:
                size = hdrFtr.sizeOfOMathArray();
                break;
            case 6:
                size = hdrFtr.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 7:
                size = hdrFtr.sizeOfMoveFromRangeStartArray();
                break;
            case 8:
                size = hdrFtr.sizeOfBookmarkStartArray();
                break;
            case 9:
                size = hdrFtr.sizeOfMoveFromArray();
                break;
            case 10:
                size = hdrFtr.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 11:
                size = hdrFtr.sizeOfPArray();
                break;
            case 12:
                size = hdrFtr.sizeOfMoveToRangeEndArray();
                break;
            case 13:
                size = hdrFtr.sizeOfMoveToArray();
                break;
            case 14:
                size = hdrFtr.sizeOfAltChunkArray();
                break;
            case 15:
                size = hdrFtr.sizeOfPermEndArray();
                break;
            case 16:
                size = hdrFtr.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 17:
                size = hdrFtr.sizeOfPermStartArray();
                break;
            case 18:
                size = hdrFtr.sizeOfProofErrArray();
                break;
            case 19:
                size = hdrFtr.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 20:
                size = hdrFtr.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 21:
                size = hdrFtr.sizeOfMoveFromRangeEndArray();
                break;
            case 22:
                size = hdrFtr.sizeOfCommentRangeStartArray();
                break;
            case 23:
                size = hdrFtr.sizeOfInsArray();
                break;
            case 24:
                size = hdrFtr.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 25:
                size = hdrFtr.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 26:
                size = hdrFtr.sizeOfSdtArray();
                break;
            case 27:
                size = hdrFtr.sizeOfCustomXmlArray();
                break;
            case 28:
                size = hdrFtr.sizeOfOMathParaArray();
                break;
            // Covers every kind outside 0 to 28.
            default:
                size = hdrFtr.sizeOfTblArray();
                break;
        }
        // The int count is autoboxed to Integer because get returns Object.
        return size;
    }
}
