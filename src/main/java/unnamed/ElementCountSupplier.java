/*
 * Reports, on each get, the current number of one kind of child element in a custom XML run,
 * chosen by the kind byte fixed at construction. Because the size is read at call time, repeated
 * calls reflect elements added or removed in between.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class ElementCountSupplier implements Supplier {
    /**
     * Values 0 to 28 each select one element array; every other value, negative included, selects
     * the OMath array.
     */
    public final byte kind;
    public final CTCustomXmlRunImpl run;

    public ElementCountSupplier(CTCustomXmlRunImpl obj, byte b) {
        this.kind = b;
        this.run = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte kind = this.kind;
        CTCustomXmlRunImpl data = this.run;
        // Example: kind 3 calls sizeOfRArray, so a run holding two r elements gives Integer 2;
        // kind 29 or -1 falls to the default branch.
        switch (kind) {
            case 0:
                return Integer.valueOf(data.sizeOfCommentRangeEndArray());
            case 1:
                return Integer.valueOf(data.sizeOfPermEndArray());
            case 2:
                return Integer.valueOf(data.sizeOfCustomXmlMoveToRangeEndArray());
            case 3:
                return Integer.valueOf(data.sizeOfRArray());
            case 4:
                return Integer.valueOf(data.sizeOfSdtArray());
            case 5:
                return Integer.valueOf(data.sizeOfDelArray());
            case 6:
                return Integer.valueOf(data.sizeOfCustomXmlMoveToRangeStartArray());
            case 7:
                return Integer.valueOf(data.sizeOfCustomXmlArray());
            case 8:
                return Integer.valueOf(data.sizeOfFldSimpleArray());
            case 9:
                return Integer.valueOf(data.sizeOfCommentRangeStartArray());
            case 10:
                return Integer.valueOf(data.sizeOfBookmarkEndArray());
            case 11:
                return Integer.valueOf(data.sizeOfBdoArray());
            case 12:
                return Integer.valueOf(data.sizeOfMoveFromArray());
            case 13:
                return Integer.valueOf(data.sizeOfCustomXmlMoveFromRangeStartArray());
            case 14:
                return Integer.valueOf(data.sizeOfMoveFromRangeStartArray());
            case 15:
                return Integer.valueOf(data.sizeOfCustomXmlMoveFromRangeEndArray());
            case 16:
                return Integer.valueOf(data.sizeOfCustomXmlInsRangeStartArray());
            case 17:
                return Integer.valueOf(data.sizeOfCustomXmlDelRangeEndArray());
            case 18:
                return Integer.valueOf(data.sizeOfCustomXmlDelRangeStartArray());
            case 19:
                return Integer.valueOf(data.sizeOfCustomXmlInsRangeEndArray());
            case 20:
                return Integer.valueOf(data.sizeOfHyperlinkArray());
            case 21:
                return Integer.valueOf(data.sizeOfPermStartArray());
            case 22:
                return Integer.valueOf(data.sizeOfProofErrArray());
            case 23:
                return Integer.valueOf(data.sizeOfSmartTagArray());
            case 24:
                return Integer.valueOf(data.sizeOfDirArray());
            case 25:
                return Integer.valueOf(data.sizeOfMoveToArray());
            case 26:
                return Integer.valueOf(data.sizeOfMoveToRangeEndArray());
            case 27:
                return Integer.valueOf(data.sizeOfBookmarkStartArray());
            case 28:
                return Integer.valueOf(data.sizeOfInsArray());
            // Because the default covers every kind outside 0 to 28, an unexpected kind still
            // returns a count instead of throwing.
            default:
                return Integer.valueOf(data.sizeOfOMathArray());
        }
    }
}
