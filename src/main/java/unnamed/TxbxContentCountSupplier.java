/*
 * Reports how many child elements of one kind a WordprocessingML text box content element holds,
 * with the byte code fixed at construction choosing the kind. The count is computed anew on every
 * get call and boxed as an Integer. For example, content with three paragraphs and one table gives
 * 3 for code 15 and 1 for code 0.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentCountSupplier implements Supplier {
    public final byte type;
    public final CTTxbxContentImpl content;

    public TxbxContentCountSupplier(CTTxbxContentImpl cTTxbxContentImpl, byte b) {
        this.type = b;
        this.content = cTTxbxContentImpl;
    }

    @Override
    public final Object get() {
        // Holds whichever count the switch selects, despite its name; every branch assigns it
        // before the single return.
        int sizeOfTblArray;
        byte b = this.type;
        CTTxbxContentImpl cTTxbxContentImpl = this.content;
        switch (b) {
            case 0:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfTblArray();
                break;
            case 1:
                // Codes 1, 9, 10, 17, 19, 22 and 26 count custom XML range start or end markers.
                // The remaining custom XML delete range end marker is counted by the default
                // branch.
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlInsRangeEndArray();
                break;
            case 2:
                // Paired markers are split across codes: permission start 2 and end 28, bookmark
                // start 14 and end 11, comment range start 27 and end 21.
                sizeOfTblArray = cTTxbxContentImpl.sizeOfPermStartArray();
                break;
            case 3:
                // Math content uses two codes, 3 for math paragraphs and 18 for inline math.
                sizeOfTblArray = cTTxbxContentImpl.sizeOfOMathParaArray();
                break;
            case 4:
                // Move revisions use codes 4 and 8 for moved-to and moved-from content, and codes
                // 6, 16, 20 and 23 for their range markers.
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveToArray();
                break;
            case 5:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfSdtArray();
                break;
            case 6:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveToRangeStartArray();
                break;
            case 7:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfInsArray();
                break;
            case 8:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveFromArray();
                break;
            case 9:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlDelRangeStartArray();
                break;
            case 10:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 11:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfBookmarkEndArray();
                break;
            case 12:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfDelArray();
                break;
            case 13:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfProofErrArray();
                break;
            case 14:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfBookmarkStartArray();
                break;
            case 15:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfPArray();
                break;
            case 16:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveFromRangeEndArray();
                break;
            case 17:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlMoveToRangeStartArray();
                break;
            case 18:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfOMathArray();
                break;
            case 19:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlMoveToRangeEndArray();
                break;
            case 20:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveFromRangeStartArray();
                break;
            case 21:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCommentRangeEndArray();
                break;
            case 22:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlInsRangeStartArray();
                break;
            case 23:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfMoveToRangeEndArray();
                break;
            case 24:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfAltChunkArray();
                break;
            case 25:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlArray();
                break;
            case 26:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlMoveFromRangeStartArray();
                break;
            case 27:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCommentRangeStartArray();
                break;
            case 28:
                sizeOfTblArray = cTTxbxContentImpl.sizeOfPermEndArray();
                break;
            default:
                // Reached for codes 29 and above and for negative codes, because the switch only
                // lists 0 to 28.
                sizeOfTblArray = cTTxbxContentImpl.sizeOfCustomXmlDelRangeEndArray();
                break;
        }
        return Integer.valueOf(sizeOfTblArray);
    }
}
