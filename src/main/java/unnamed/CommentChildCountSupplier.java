/*
 * Counts one kind of child element of a comment and returns the count as a boxed Integer. The kind
 * byte selects one of thirty element arrays, from bookmark and revision markers to paragraphs,
 * tables and math blocks. The count is read from the comment each time get is called, so it tracks
 * later inserts or removals.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentChildCountSupplier implements Supplier {
    public final byte kind;
    public final CTCommentImpl impl;

    public CommentChildCountSupplier(CTCommentImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CTCommentImpl impl = this.impl;
        // Set in every branch before use; the initial 0 only satisfies definite assignment and is
        // never returned as is.
        int i = 0;
        // Kinds 0 to 28 each map to exactly one sizeOf call. A kind of 3, for example, returns the
        // number of moveFromRangeEnd children.
        switch (kind) {
            case 0:
                i = impl.sizeOfBookmarkStartArray();
                break;
            case 1:
                i = impl.sizeOfMoveFromArray();
                break;
            case 2:
                i = impl.sizeOfProofErrArray();
                break;
            case 3:
                i = impl.sizeOfMoveFromRangeEndArray();
                break;
            case 4:
                i = impl.sizeOfOMathArray();
                break;
            case 5:
                i = impl.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 6:
                i = impl.sizeOfInsArray();
                break;
            case 7:
                i = impl.sizeOfMoveToRangeStartArray();
                break;
            case 8:
                i = impl.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 9:
                i = impl.sizeOfOMathParaArray();
                break;
            case 10:
                i = impl.sizeOfBookmarkEndArray();
                break;
            case 11:
                i = impl.sizeOfSdtArray();
                break;
            case 12:
                i = impl.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 13:
                i = impl.sizeOfCommentRangeStartArray();
                break;
            case 14:
                i = impl.sizeOfPArray();
                break;
            case 15:
                i = impl.sizeOfTblArray();
                break;
            case 16:
                i = impl.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 17:
                i = impl.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 18:
                i = impl.sizeOfAltChunkArray();
                break;
            case 19:
                i = impl.sizeOfDelArray();
                break;
            case 20:
                i = impl.sizeOfPermEndArray();
                break;
            case 21:
                i = impl.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 22:
                i = impl.sizeOfMoveToRangeEndArray();
                break;
            case 23:
                i = impl.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 24:
                i = impl.sizeOfCustomXmlArray();
                break;
            case 25:
                i = impl.sizeOfMoveFromRangeStartArray();
                break;
            case 26:
                i = impl.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 27:
                i = impl.sizeOfMoveToArray();
                break;
            case 28:
                i = impl.sizeOfCommentRangeEndArray();
                break;
            // Any kind outside 0 to 28, including negative bytes, counts permStart elements. So a
            // wrong kind gives a plausible count instead of an error.
            default:
                i = impl.sizeOfPermStartArray();
                break;
        }
        // A comment with no children of the chosen kind yields 0, not null.
        return Integer.valueOf(i);
    }
}
