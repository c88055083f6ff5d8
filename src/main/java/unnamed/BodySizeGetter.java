/*
 * Reports how many elements one child array of a document body element holds. The opcode given at
 * construction picks one of thirty size queries, and get returns that count boxed as an Integer.
 * The only state is the body and the opcode, so each call reads the current count again and
 * reflects any additions or removals made to the body since the last call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBodyImpl;

/** Returns an array size of the wrapped CTBodyImpl element. */
public final class BodySizeGetter implements Supplier {
    /**
     * Values 0 to 28 each select one named array. Every other byte value, negatives included,
     * falls through to the move-from-range-end count.
     */
    public final byte opcode;
    public final CTBodyImpl body;

    /**
     * Both arguments are stored without checks, so a null body only fails, with
     * NullPointerException, when get is called.
     */
    public BodySizeGetter(CTBodyImpl body, byte opcode) {
        this.opcode = opcode;
        this.body = body;
    }

    @Override
    public final Object get() {
        // The count is held as a primitive int so that the single return below boxes it into an
        // Integer.
        int size;
        // Example: opcode 8 returns the paragraph count, opcode 16 the table count and opcode 4
        // the OMath paragraph count.
        switch (opcode) {
            case 0:
                size = body.sizeOfCommentRangeEndArray();
                break;
            case 1:
                size = body.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 2:
                size = body.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 3:
                size = body.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 4:
                size = body.sizeOfOMathParaArray();
                break;
            case 5:
                size = body.sizeOfMoveFromArray();
                break;
            case 6:
                size = body.sizeOfCommentRangeStartArray();
                break;
            case 7:
                size = body.sizeOfProofErrArray();
                break;
            case 8:
                size = body.sizeOfPArray();
                break;
            case 9:
                size = body.sizeOfMoveFromRangeStartArray();
                break;
            case 10:
                size = body.sizeOfSdtArray();
                break;
            case 11:
                size = body.sizeOfDelArray();
                break;
            case 12:
                size = body.sizeOfPermEndArray();
                break;
            case 13:
                size = body.sizeOfOMathArray();
                break;
            case 14:
                size = body.sizeOfBookmarkStartArray();
                break;
            case 15:
                size = body.sizeOfBookmarkEndArray();
                break;
            case 16:
                size = body.sizeOfTblArray();
                break;
            case 17:
                size = body.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 18:
                size = body.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 19:
                size = body.sizeOfPermStartArray();
                break;
            case 20:
                size = body.sizeOfAltChunkArray();
                break;
            case 21:
                size = body.sizeOfInsArray();
                break;
            case 22:
                size = body.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 23:
                size = body.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 24:
                size = body.sizeOfMoveToRangeEndArray();
                break;
            case 25:
                size = body.sizeOfMoveToRangeStartArray();
                break;
            case 26:
                size = body.sizeOfCustomXmlArray();
                break;
            case 27:
                size = body.sizeOfMoveToArray();
                break;
            case 28:
                size = body.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            default:
                size = body.sizeOfMoveFromRangeEndArray();
                break;
        }
        // Autoboxing an int always yields an Integer, so the result is never null, even for an
        // empty array.
        return size;
    }
}
