/*
 * Adapts the indexed array setters of a row-level structured document tag content element to a
 * BiConsumer that takes an index and a value. The kind byte, fixed at construction, picks which
 * child list is written, such as tracked insertions, bookmarks, comment ranges, math blocks or
 * table rows. The first argument is unboxed from Integer and the second is cast to the child type
 * the setter expects, so the caller must pair kind and value type correctly.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

public final class SdtRowArraySetter implements BiConsumer {
    public final byte kind;
    public final CTSdtContentRowImpl target;

    public SdtRowArraySetter(CTSdtContentRowImpl cTSdtContentRowImpl, byte b) {
        this.kind = b;
        this.target = cTSdtContentRowImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 4, 17 and 24 all take CTRunTrackChange values, but they write the
                // insertion, deletion, move-to and move-from lists respectively.
                this.target.setInsArray((Integer) obj, (CTRunTrackChange) obj2);
                return;
            case 1:
                // Move range starts (kinds 1 and 10) take CTMoveBookmark, while the matching ends
                // (kinds 11 and 15) take CTMarkupRange.
                this.target.setMoveToRangeStartArray((Integer) obj, (CTMoveBookmark) obj2);
                return;
            case 2:
                this.target.setOMathArray((Integer) obj, (CTOMath) obj2);
                return;
            case 3:
                // Kind 3 stores a nested row-level structured document tag inside this content
                // element.
                this.target.setSdtArray((Integer) obj, (CTSdtRow) obj2);
                return;
            case 4:
                this.target.setDelArray((Integer) obj, (CTRunTrackChange) obj2);
                return;
            case 5:
                // Custom XML range starts (kinds 5, 8, 22 and 25) take CTTrackChange, while the
                // matching ends (kinds 12, 13, 18 and 19) take the plainer CTMarkup.
                this.target.setCustomXmlMoveToRangeStartArray((Integer) obj, (CTTrackChange) obj2);
                return;
            case 6:
                // Comment ranges use CTMarkupRange at both ends: kind 16 for the start and kind 6
                // for the end.
                this.target.setCommentRangeEndArray((Integer) obj, (CTMarkupRange) obj2);
                return;
            case 7:
                this.target.setProofErrArray((Integer) obj, (CTProofErr) obj2);
                return;
            case 8:
                this.target.setCustomXmlInsRangeStartArray((Integer) obj, (CTTrackChange) obj2);
                return;
            case 9:
                // Kind 9 replaces a whole table row at the index.
                this.target.setTrArray((Integer) obj, (CTRow) obj2);
                return;
            case 10:
                this.target.setMoveFromRangeStartArray((Integer) obj, (CTMoveBookmark) obj2);
                return;
            case 11:
                this.target.setMoveToRangeEndArray((Integer) obj, (CTMarkupRange) obj2);
                return;
            case 12:
                this.target.setCustomXmlInsRangeEndArray((Integer) obj, (CTMarkup) obj2);
                return;
            case 13:
                this.target.setCustomXmlDelRangeEndArray((Integer) obj, (CTMarkup) obj2);
                return;
            case 14:
                this.target.setOMathParaArray((Integer) obj, (CTOMathPara) obj2);
                return;
            case 15:
                this.target.setMoveFromRangeEndArray((Integer) obj, (CTMarkupRange) obj2);
                return;
            case 16:
                this.target.setCommentRangeStartArray((Integer) obj, (CTMarkupRange) obj2);
                return;
            case 17:
                this.target.setMoveToArray((Integer) obj, (CTRunTrackChange) obj2);
                return;
            case 18:
                this.target.setCustomXmlMoveToRangeEndArray((Integer) obj, (CTMarkup) obj2);
                return;
            case 19:
                this.target.setCustomXmlMoveFromRangeEndArray((Integer) obj, (CTMarkup) obj2);
                return;
            case 20:
                // Bookmark starts take CTBookmark while bookmark ends (kind 23) take
                // CTMarkupRange. Likewise, permission starts take CTPermStart while permission
                // ends take CTPerm.
                this.target.setBookmarkStartArray((Integer) obj, (CTBookmark) obj2);
                return;
            case 21:
                this.target.setPermStartArray((Integer) obj, (CTPermStart) obj2);
                return;
            case 22:
                this.target.setCustomXmlMoveFromRangeStartArray((Integer) obj, (CTTrackChange) obj2);
                return;
            case 23:
                this.target.setBookmarkEndArray((Integer) obj, (CTMarkupRange) obj2);
                return;
            case 24:
                this.target.setMoveFromArray((Integer) obj, (CTRunTrackChange) obj2);
                return;
            case 25:
                this.target.setCustomXmlDelRangeStartArray((Integer) obj, (CTTrackChange) obj2);
                return;
            // Every kind above 25, and any negative byte, sets the permission-end list.
            default:
                this.target.setPermEndArray((Integer) obj, (CTPerm) obj2);
                return;
        }
    }
}
