/*
 * Returns the number of children in one of thirty child arrays of a target element, picked by a
 * mode code. get unboxes nothing and takes no input: the int count is boxed as an Integer for
 * Supplier callers. Each instance is bound to one target and one mode at construction, so repeated
 * calls re-read the current count.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/**
 * A functor that returns the int size of a child array of respective type in a target object.
 */
public final class DirContentRunSizeSupplier implements Supplier {

    /**
     * Mode 0 through 28 selects a specific array; any other value, including negatives, selects
     * the smart tag array.
     */
    public final byte mode;
    public final CTDirContentRunImpl target;

    public DirContentRunSizeSupplier( CTDirContentRunImpl target, byte mode ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object get() {

        final CTDirContentRunImpl textboxAttributes = this.target;

        // The count is read live on each call, so it reflects inserts and removals made on the
        // target between calls.
        return switch ( this.mode ) {
            case 0 -> textboxAttributes.sizeOfPermEndArray();
            case 1 -> textboxAttributes.sizeOfCustomXmlArray();
            case 2 -> textboxAttributes.sizeOfMoveFromArray();
            case 3 -> textboxAttributes.sizeOfBdoArray();
            case 4 -> textboxAttributes.sizeOfCustomXmlInsRangeEndArray();
            case 5 -> textboxAttributes.sizeOfCustomXmlMoveFromRangeStartArray();
            case 6 -> textboxAttributes.sizeOfCommentRangeStartArray();
            case 7 -> textboxAttributes.sizeOfDelArray();
            case 8 -> textboxAttributes.sizeOfProofErrArray();
            case 9 -> textboxAttributes.sizeOfCustomXmlDelRangeEndArray();
            case 10 -> textboxAttributes.sizeOfHyperlinkArray();
            case 11 -> textboxAttributes.sizeOfBookmarkStartArray();
            case 12 -> textboxAttributes.sizeOfBookmarkEndArray();
            case 13 -> textboxAttributes.sizeOfMoveToRangeStartArray();
            case 14 -> textboxAttributes.sizeOfPermStartArray();
            case 15 -> textboxAttributes.sizeOfMoveToRangeEndArray();
            case 16 -> textboxAttributes.sizeOfSubDocArray();
            case 17 -> textboxAttributes.sizeOfRArray();
            case 18 -> textboxAttributes.sizeOfFldSimpleArray();
            case 19 -> textboxAttributes.sizeOfSdtArray();
            case 20 -> textboxAttributes.sizeOfMoveFromRangeStartArray();
            case 21 -> textboxAttributes.sizeOfCustomXmlDelRangeStartArray();
            case 22 -> textboxAttributes.sizeOfMoveFromRangeEndArray();
            case 23 -> textboxAttributes.sizeOfCustomXmlInsRangeStartArray();
            case 24 -> textboxAttributes.sizeOfCustomXmlMoveToRangeEndArray();
            case 25 -> textboxAttributes.sizeOfOMathParaArray();
            case 26 -> textboxAttributes.sizeOfCustomXmlMoveToRangeStartArray();
            case 27 -> textboxAttributes.sizeOfDirArray();
            case 28 -> textboxAttributes.sizeOfMoveToArray();
            // Reached for mode 29 and for every value outside 0 to 28.
            default -> textboxAttributes.sizeOfSmartTagArray();
        };
    }

}
