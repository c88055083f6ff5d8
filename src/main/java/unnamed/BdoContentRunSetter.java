/*
 * Adapts a CTBdoContentRunImpl to a BiConsumer that replaces one element of a chosen child array.
 * The first argument is the Integer index and the second is the new element, and kind selects
 * which of thirty array setters receives them. One instance is built per child array, so a single
 * object can be passed where an index-and-value callback is expected.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDirContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BdoContentRunSetter implements BiConsumer {
    /**
     * kind is fixed at construction. Values 0 to 28 each map to one setter, and every other value,
     * negative bytes included, reaches setSmartTagArray.
     */
    public final byte kind;
    public final CTBdoContentRunImpl impl;

    public BdoContentRunSetter(CTBdoContentRunImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Each branch unboxes obj with intValue, so a null index throws NullPointerException and a
        // non-Integer index throws ClassCastException before any setter runs; obj2 must be the
        // element type that the branch casts to.
        switch (this.kind) {
            // Cases 0, 11 and 14 all take CTMarkup but target the custom XML move-from, move-to
            // and delete range-end arrays, so only the kind value decides which array changes.
            case 0:
                this.impl.setCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            // Cases 1, 9, 13 and 26 all take CTRunTrackChange, so a value built for one of those
            // arrays passes the cast in any of them, and a wrong kind is not caught here.
            case 1:
                this.impl.setMoveFromArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 2:
                this.impl.setProofErrArray(((Integer) obj).intValue(), (CTProofErr) obj2);
                return;
            case 3:
                this.impl.setFldSimpleArray(((Integer) obj).intValue(), (CTSimpleField) obj2);
                return;
            // Cases 4, 18, 22 and 25 take CTTrackChange for the custom XML insert, delete,
            // move-from and move-to range starts.
            case 4:
                this.impl.setCustomXmlInsRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 5:
                this.impl.setHyperlinkArray(((Integer) obj).intValue(), (CTHyperlink) obj2);
                return;
            case 6:
                this.impl.setOMathParaArray(((Integer) obj).intValue(), (CTOMathPara) obj2);
                return;
            case 7:
                this.impl.setDirArray(((Integer) obj).intValue(), (CTDirContentRun) obj2);
                return;
            case 8:
                this.impl.setCustomXmlArray(((Integer) obj).intValue(), (CTCustomXmlRun) obj2);
                return;
            case 9:
                this.impl.setInsArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            // Bookmark starts take CTBookmark here, while bookmark ends at case 19 take
            // CTMarkupRange, so a start and an end need different element objects.
            case 10:
                this.impl.setBookmarkStartArray(((Integer) obj).intValue(), (CTBookmark) obj2);
                return;
            case 11:
                this.impl.setCustomXmlMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 12:
                this.impl.setSubDocArray(((Integer) obj).intValue(), (CTRel) obj2);
                return;
            case 13:
                this.impl.setMoveToArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 14:
                this.impl.setCustomXmlDelRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 15:
                this.impl.setBdoArray(((Integer) obj).intValue(), (CTBdoContentRun) obj2);
                return;
            case 16:
                this.impl.setPermStartArray(((Integer) obj).intValue(), (CTPermStart) obj2);
                return;
            // Move-from and move-to range starts, cases 17 and 21, take CTMoveBookmark, while the
            // move-to range end at case 28 takes CTMarkupRange.
            case 17:
                this.impl.setMoveFromRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 18:
                this.impl.setCustomXmlDelRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 19:
                this.impl.setBookmarkEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            // Comment range starts share the CTMarkupRange element type with bookmark ends and
            // move-to range ends.
            case 20:
                this.impl.setCommentRangeStartArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 21:
                this.impl.setMoveToRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 22:
                this.impl.setCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 23:
                this.impl.setPermEndArray(((Integer) obj).intValue(), (CTPerm) obj2);
                return;
            case 24:
                this.impl.setSdtArray(((Integer) obj).intValue(), (CTSdtRun) obj2);
                return;
            case 25:
                this.impl.setCustomXmlMoveToRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 26:
                this.impl.setDelArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 27:
                this.impl.setOMathArray(((Integer) obj).intValue(), (CTOMath) obj2);
                return;
            case 28:
                this.impl.setMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            // Smart tags are the fallback: any kind outside 0 to 28 sets a smart tag element
            // instead of failing.
            default:
                this.impl.setSmartTagArray(((Integer) obj).intValue(), (CTSmartTagRun) obj2);
                return;
        }
    }
}
