/*
 * Replaces one child element of a footnote or endnote XML element (CTFtnEdnImpl) at a given index,
 * as a BiConsumer taking the index as an Integer and the new element as the second argument. The
 * kind field picks which child list is written: 28 explicit cases from 0 to 27 plus a default that
 * handles every other kind value. Each call unboxes the index and casts the element to the type
 * its list holds. A mismatched pair fails with ClassCastException and a null index with
 * NullPointerException before any write.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAltChunk;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;

public final class FtnEdnArraySetter implements BiConsumer {
    public final byte kind;
    public final CTFtnEdnImpl ftnEdn;

    public FtnEdnArraySetter(CTFtnEdnImpl ftnEdn, byte kind) {
        this.kind = kind;
        this.ftnEdn = ftnEdn;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The index refers to a position within the chosen list only, not among all children of
        // the footnote or endnote.
        switch (this.kind) {
            case 0:
                this.ftnEdn.setAltChunkArray(((Integer) obj).intValue(), (CTAltChunk) obj2);
                return;
            case 1:
                this.ftnEdn.setProofErrArray(((Integer) obj).intValue(), (CTProofErr) obj2);
                return;
            case 2:
                // Math content comes in two lists: single equations at 2 and math paragraphs at 4.
                this.ftnEdn.setOMathArray(((Integer) obj).intValue(), (CTOMath) obj2);
                return;
            case 3:
                // Cases 3, 17, 20, 23 and 24 all expect CTMarkupRange, so the element type alone
                // does not tell these lists apart; the kind must match the intended list.
                this.ftnEdn.setBookmarkEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 4:
                this.ftnEdn.setOMathParaArray(((Integer) obj).intValue(), (CTOMathPara) obj2);
                return;
            case 5:
                this.ftnEdn.setTblArray(((Integer) obj).intValue(), (CTTbl) obj2);
                return;
            case 6:
                // Cases 6 and 13 both take CTMoveBookmark, for move-to and move-from range starts
                // respectively; their range ends are cases 17 and 24.
                this.ftnEdn.setMoveToRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 7:
                // Cases 7, 8, 10 and 21 take CTTrackChange for the custom XML range starts, whose
                // matching ends at 25, the default branch, 12 and 9 take CTMarkup.
                this.ftnEdn.setCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 8:
                this.ftnEdn.setCustomXmlMoveToRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 9:
                this.ftnEdn.setCustomXmlDelRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 10:
                this.ftnEdn.setCustomXmlInsRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 11:
                // Cases 11, 14, 16 and 19 share CTRunTrackChange for moved-from, moved-to, deleted
                // and inserted runs.
                this.ftnEdn.setMoveFromArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 12:
                this.ftnEdn.setCustomXmlInsRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 13:
                this.ftnEdn.setMoveFromRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 14:
                this.ftnEdn.setMoveToArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 15:
                // Permission ends at 15 take CTPerm while starts at 18 take CTPermStart.
                this.ftnEdn.setPermEndArray(((Integer) obj).intValue(), (CTPerm) obj2);
                return;
            case 16:
                this.ftnEdn.setDelArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 17:
                this.ftnEdn.setMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 18:
                this.ftnEdn.setPermStartArray(((Integer) obj).intValue(), (CTPermStart) obj2);
                return;
            case 19:
                this.ftnEdn.setInsArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 20:
                this.ftnEdn.setCommentRangeStartArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 21:
                this.ftnEdn.setCustomXmlDelRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 22:
                this.ftnEdn.setSdtArray(((Integer) obj).intValue(), (CTSdtBlock) obj2);
                return;
            case 23:
                this.ftnEdn.setCommentRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 24:
                this.ftnEdn.setMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 25:
                this.ftnEdn.setCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 26:
                // Bookmark starts take CTBookmark while their ends at case 3 take CTMarkupRange.
                this.ftnEdn.setBookmarkStartArray(((Integer) obj).intValue(), (CTBookmark) obj2);
                return;
            case 27:
                this.ftnEdn.setPArray(((Integer) obj).intValue(), (CTP) obj2);
                return;
            default:
                // Any kind outside 0 to 27, negative values included, lands here.
                this.ftnEdn.setCustomXmlMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
        }
    }
}
