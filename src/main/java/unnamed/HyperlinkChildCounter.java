/*
 * Reports how many children of one type a hyperlink element in a word-processing document holds,
 * returning the count as a boxed Integer through a Supplier. The byte kind picks which of the
 * element's size-of methods is read, and the target element is fixed at construction. Because of
 * this, each call re-reads the current count and reflects inserts or removals made since the last
 * call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkChildCounter implements Supplier {

    /**
     * Values 0 through 28 each pick their own child type; 29 and every other value, negatives
     * included, read the count of custom-XML insert range ends.
     */
    public final byte kind;
    public final CTHyperlinkImpl target;

    public HyperlinkChildCounter(CTHyperlinkImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CTHyperlinkImpl target = this.target;
        // The count is read on every call and never cached, and an element with no children of
        // that type yields 0, not null.
        switch (kind) {
            case 0:
                // Integer.valueOf reuses shared boxes only for -128 to 127, so callers comparing
                // two counts above 127 must use equals rather than ==; for example, two reads of
                // 200 children may give different objects.
                return Integer.valueOf(target.sizeOfMoveFromArray());
            case 1:
                return Integer.valueOf(target.sizeOfDelArray());
            case 2:
                return Integer.valueOf(target.sizeOfMoveFromRangeStartArray());
            case 3:
                return Integer.valueOf(target.sizeOfHyperlinkArray());
            case 4:
                return Integer.valueOf(target.sizeOfInsArray());
            case 5:
                return Integer.valueOf(target.sizeOfCustomXmlMoveToRangeStartArray());
            case 6:
                return Integer.valueOf(target.sizeOfPermEndArray());
            case 7:
                return Integer.valueOf(target.sizeOfMoveToRangeStartArray());
            case 8:
                return Integer.valueOf(target.sizeOfProofErrArray());
            case 9:
                return Integer.valueOf(target.sizeOfSmartTagArray());
            case 10:
                return Integer.valueOf(target.sizeOfCustomXmlMoveToRangeEndArray());
            case 11:
                return Integer.valueOf(target.sizeOfDirArray());
            case 12:
                return Integer.valueOf(target.sizeOfSubDocArray());
            case 13:
                return Integer.valueOf(target.sizeOfOMathArray());
            case 14:
                return Integer.valueOf(target.sizeOfMoveToRangeEndArray());
            case 15:
                return Integer.valueOf(target.sizeOfCustomXmlDelRangeStartArray());
            case 16:
                return Integer.valueOf(target.sizeOfCustomXmlDelRangeEndArray());
            case 17:
                return Integer.valueOf(target.sizeOfPermStartArray());
            case 18:
                return Integer.valueOf(target.sizeOfMoveFromRangeEndArray());
            case 19:
                return Integer.valueOf(target.sizeOfBookmarkStartArray());
            case 20:
                // Kind 20 counts runs, the plain text-carrying children, while kind 3 counts
                // hyperlinks nested inside this one.
                return Integer.valueOf(target.sizeOfRArray());
            case 21:
                return Integer.valueOf(target.sizeOfCommentRangeEndArray());
            case 22:
                return Integer.valueOf(target.sizeOfCustomXmlMoveFromRangeStartArray());
            case 23:
                return Integer.valueOf(target.sizeOfSdtArray());
            case 24:
                return Integer.valueOf(target.sizeOfCustomXmlInsRangeStartArray());
            case 25:
                return Integer.valueOf(target.sizeOfCustomXmlMoveFromRangeEndArray());
            case 26:
                return Integer.valueOf(target.sizeOfBookmarkEndArray());
            case 27:
                return Integer.valueOf(target.sizeOfBdoArray());
            case 28:
                return Integer.valueOf(target.sizeOfCommentRangeStartArray());
            default:
                return Integer.valueOf(target.sizeOfCustomXmlInsRangeEndArray());
        }
    }
}
