/*
 * Reports how many children of one kind a word-processing table element holds, as a Supplier whose
 * kind byte picks the child list. The lists cover tracked changes, bookmarks, comment and move
 * ranges, custom XML, permissions, proofing errors, math, content controls and rows. Each branch
 * stores an int that is boxed to Integer at the single return.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TblSizeSupplier implements Supplier {
    public final byte kind;
    public final CTTblImpl target;

    public TblSizeSupplier(CTTblImpl cTTblImpl, byte b) {
        this.kind = b;
        this.target = cTTblImpl;
    }

    @Override
    public final Object get() {
        // Assigned on every path, since default covers every remaining kind.
        int size;
        switch (this.kind) {
            case 0:
                // Custom XML range markers are counted per list: insertion 0 and 7, move-to 1 and
                // 9, move-from 12 and 21, and deletion 23 and 24, with the start first in each
                // pair.
                size = this.target.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 1:
                size = this.target.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 2:
                // Bookmark ends are kind 2 and starts are kind 25, so a matching pair of counts
                // takes two separate calls.
                size = this.target.sizeOfBookmarkEndArray();
                break;
            case 3:
                // Kind 3 counts the custom XML elements themselves, not their range markers.
                size = this.target.sizeOfCustomXmlArray();
                break;
            case 4:
                size = this.target.sizeOfProofErrArray();
                break;
            case 5:
                // Comment ranges are split the same way: kind 5 for ends and kind 11 for starts.
                size = this.target.sizeOfCommentRangeEndArray();
                break;
            case 6:
                // Move range starts and ends are separate lists: kinds 6 and 18 for move-to, and
                // kinds 10 and 19 for move-from.
                size = this.target.sizeOfMoveToRangeStartArray();
                break;
            case 7:
                size = this.target.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 8:
                // Kind 8 counts deletions, while insertions are kind 15, move-to is kind 16 and
                // move-from is kind 26.
                size = this.target.sizeOfDelArray();
                break;
            case 9:
                size = this.target.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 10:
                size = this.target.sizeOfMoveFromRangeStartArray();
                break;
            case 11:
                size = this.target.sizeOfCommentRangeStartArray();
                break;
            case 12:
                size = this.target.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 13:
                // Permission ends are kind 13 and starts are kind 14.
                size = this.target.sizeOfPermEndArray();
                break;
            case 14:
                size = this.target.sizeOfPermStartArray();
                break;
            case 15:
                size = this.target.sizeOfInsArray();
                break;
            case 16:
                size = this.target.sizeOfMoveToArray();
                break;
            case 17:
                size = this.target.sizeOfOMathArray();
                break;
            case 18:
                size = this.target.sizeOfMoveToRangeEndArray();
                break;
            case 19:
                size = this.target.sizeOfMoveFromRangeEndArray();
                break;
            case 20:
                size = this.target.sizeOfSdtArray();
                break;
            case 21:
                size = this.target.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 22:
                // Kind 22 counts table rows, and kind 20 counts content controls at the same
                // level.
                size = this.target.sizeOfTrArray();
                break;
            case 23:
                size = this.target.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 24:
                size = this.target.sizeOfCustomXmlDelRangeEndArray();
                break;
            case 25:
                size = this.target.sizeOfBookmarkStartArray();
                break;
            case 26:
                size = this.target.sizeOfMoveFromArray();
                break;
            // Kind 27 and every unlisted value, including negative bytes, count math paragraphs.
            default:
                size = this.target.sizeOfOMathParaArray();
                break;
        }
        return size;
    }
}
