/*
 * Reports the length of one child-element array of a CTBdoContentRunImpl as a boxed Integer, so a
 * count can be passed around as a Supplier and read later. The mode byte, fixed at construction,
 * selects which array is counted. The target is read only inside get(), so each call reflects the
 * run's contents at that moment rather than at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BdoContentRunSizeSupplier implements Supplier {
    /**
     * Modes 0 through 28 map to the explicit cases below. Every other value, including negative
     * bytes, falls through to the comment-range-end count.
     */
    public final byte mode;

    public final CTBdoContentRunImpl target;

    public BdoContentRunSizeSupplier(CTBdoContentRunImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        CTBdoContentRunImpl bdoContentRun = this.target;
        // Example: a supplier built with mode 15 returns sizeOfBdoArray(). Built with mode 29 or
        // -1, it returns sizeOfCommentRangeEndArray().
        switch (mode){
            // Each int result is autoboxed to Integer on return, so callers receive an Object that
            // they must cast back before doing arithmetic on it.
            case 0: return bdoContentRun.sizeOfCustomXmlMoveFromRangeEndArray();
            case 1: return bdoContentRun.sizeOfMoveFromArray();
            case 2: return bdoContentRun.sizeOfProofErrArray();
            case 3: return bdoContentRun.sizeOfFldSimpleArray();
            case 4: return bdoContentRun.sizeOfHyperlinkArray();
            case 5: return bdoContentRun.sizeOfOMathParaArray();
            case 6: return bdoContentRun.sizeOfDirArray();
            case 7: return bdoContentRun.sizeOfCustomXmlArray();
            case 8: return bdoContentRun.sizeOfInsArray();
            case 9: return bdoContentRun.sizeOfBookmarkStartArray();
            case 10: return bdoContentRun.sizeOfCustomXmlInsRangeStartArray();
            case 11: return bdoContentRun.sizeOfCustomXmlMoveToRangeEndArray();
            case 12: return bdoContentRun.sizeOfSubDocArray();
            case 13: return bdoContentRun.sizeOfMoveToArray();
            case 14: return bdoContentRun.sizeOfCustomXmlDelRangeEndArray();
            case 15: return bdoContentRun.sizeOfBdoArray();
            case 16: return bdoContentRun.sizeOfMoveFromRangeStartArray();
            case 17: return bdoContentRun.sizeOfCustomXmlDelRangeStartArray();
            case 18: return bdoContentRun.sizeOfBookmarkEndArray();
            case 19: return bdoContentRun.sizeOfCommentRangeStartArray();
            case 20: return bdoContentRun.sizeOfMoveToRangeStartArray();
            case 21: return bdoContentRun.sizeOfCustomXmlMoveFromRangeStartArray();
            case 22: return bdoContentRun.sizeOfPermStartArray();
            case 23: return bdoContentRun.sizeOfPermEndArray();
            case 24: return bdoContentRun.sizeOfSdtArray();
            case 25: return bdoContentRun.sizeOfCustomXmlMoveToRangeStartArray();
            case 26: return bdoContentRun.sizeOfDelArray();
            case 27: return bdoContentRun.sizeOfMoveToRangeEndArray();
            case 28: return bdoContentRun.sizeOfSmartTagArray();
            default: return bdoContentRun.sizeOfCommentRangeEndArray();
        }
    }
}
