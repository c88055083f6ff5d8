/*
 * Reports how many children of one kind a WordprocessingML row-level content element holds. The
 * kind fixed at construction picks which of 28 child arrays to count. The count is read again on
 * every get, so a supplier built once follows later inserts and removals on the same element. The
 * result is boxed because Supplier returns objects.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

public final class SdtContentRowSizeSupplier implements Supplier {
    public final byte kind;
    /**
     * The element whose arrays are counted. It is only read here, never modified.
     */
    public final CTSdtContentRowImpl contentRow;

    public SdtContentRowSizeSupplier(CTSdtContentRowImpl cTSdtContentRowImpl, byte b) {
        this.kind = b;
        this.contentRow = cTSdtContentRowImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Example: kind 9 returns the number of tr rows, so an element holding three rows yields
        // 3. An element with none of the chosen child yields 0.
        switch (this.kind) {
            case 0:
                // Integer.valueOf reuses cached boxes for -128 to 127, so small counts do not
                // allocate. Results should still be compared with equals, not ==.
                return Integer.valueOf(this.contentRow.sizeOfInsArray());
            case 1:
                return Integer.valueOf(this.contentRow.sizeOfMoveToRangeStartArray());
            case 2:
                return Integer.valueOf(this.contentRow.sizeOfOMathArray());
            case 3:
                return Integer.valueOf(this.contentRow.sizeOfSdtArray());
            case 4:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlMoveToRangeStartArray());
            case 5:
                return Integer.valueOf(this.contentRow.sizeOfCommentRangeEndArray());
            case 6:
                return Integer.valueOf(this.contentRow.sizeOfProofErrArray());
            case 7:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlInsRangeStartArray());
            case 8:
                return Integer.valueOf(this.contentRow.sizeOfDelArray());
            case 9:
                return Integer.valueOf(this.contentRow.sizeOfTrArray());
            case 10:
                return Integer.valueOf(this.contentRow.sizeOfMoveToRangeEndArray());
            case 11:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlArray());
            case 12:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlInsRangeEndArray());
            case 13:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlDelRangeEndArray());
            case 14:
                return Integer.valueOf(this.contentRow.sizeOfOMathParaArray());
            case 15:
                return Integer.valueOf(this.contentRow.sizeOfMoveFromRangeEndArray());
            case 16:
                return Integer.valueOf(this.contentRow.sizeOfMoveFromRangeStartArray());
            case 17:
                return Integer.valueOf(this.contentRow.sizeOfCommentRangeStartArray());
            case 18:
                return Integer.valueOf(this.contentRow.sizeOfMoveToArray());
            case 19:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlMoveToRangeEndArray());
            case 20:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlMoveFromRangeEndArray());
            case 21:
                return Integer.valueOf(this.contentRow.sizeOfPermStartArray());
            case 22:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlMoveFromRangeStartArray());
            case 23:
                return Integer.valueOf(this.contentRow.sizeOfBookmarkEndArray());
            case 24:
                return Integer.valueOf(this.contentRow.sizeOfMoveFromArray());
            case 25:
                return Integer.valueOf(this.contentRow.sizeOfCustomXmlDelRangeStartArray());
            case 26:
                return Integer.valueOf(this.contentRow.sizeOfPermEndArray());
            // Covers kind 27 and every byte outside 0 to 26, negatives included, so an unexpected
            // kind counts bookmarkStart entries instead of failing.
            default:
                return Integer.valueOf(this.contentRow.sizeOfBookmarkStartArray());
        }
    }
}
