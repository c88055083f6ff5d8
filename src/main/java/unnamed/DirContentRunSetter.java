package unnamed;

import java.util.function.BiConsumer;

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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/**
 * Sets one element of a chosen child array of a CTDirContentRunImpl. switching_field picks the
 * array, obj is the Integer index, and obj2 is the element, cast to that array's type.
 */
public final class DirContentRunSetter implements BiConsumer {
    public final byte switching_field;
    public final CTDirContentRunImpl dirContentRun;

    public DirContentRunSetter(CTDirContentRunImpl cTDirContentRunImpl, byte b) {
        this.switching_field = b;
        this.dirContentRun = cTDirContentRunImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Several cases share an element type. Cases 2, 8, 27 and the default take
        // CTRunTrackChange; 7, 12, 15 and 16 take CTMarkupRange; 6, 22, 23 and 26 take
        // CTTrackChange; 5, 10 and 24 take CTMarkup; 13 and 21 take CTMoveBookmark. With a shared
        // type, a wrong case number passes every cast and writes into the wrong array.
        switch (this.switching_field) {
            // A null index throws NullPointerException on unboxing before any array is touched.
            case 0:
                this.dirContentRun.setPermEndArray(((Integer) obj).intValue(), (CTPerm) obj2);
                return;
            case 1:
                this.dirContentRun.setCustomXmlArray(((Integer) obj).intValue(), (CTCustomXmlRun) obj2);
                return;
            case 2:
                this.dirContentRun.setMoveFromArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 3:
                this.dirContentRun.setBdoArray(((Integer) obj).intValue(), (CTBdoContentRun) obj2);
                return;
            case 4:
                this.dirContentRun.setHyperlinkArray(((Integer) obj).intValue(), (CTHyperlink) obj2);
                return;
            case 5:
                this.dirContentRun.setCustomXmlInsRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 6:
                this.dirContentRun.setCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 7:
                this.dirContentRun.setCommentRangeStartArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 8:
                this.dirContentRun.setDelArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 9:
                this.dirContentRun.setProofErrArray(((Integer) obj).intValue(), (CTProofErr) obj2);
                return;
            case 10:
                this.dirContentRun.setCustomXmlDelRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 11:
                this.dirContentRun.setBookmarkStartArray(((Integer) obj).intValue(), (CTBookmark) obj2);
                return;
            case 12:
                this.dirContentRun.setBookmarkEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 13:
                // Range starts and ends are separate cases: 13 and 15 form the moveTo pair, 21 and
                // 16 the moveFrom pair.
                this.dirContentRun.setMoveToRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 14:
                this.dirContentRun.setPermStartArray(((Integer) obj).intValue(), (CTPermStart) obj2);
                return;
            case 15:
                this.dirContentRun.setMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 16:
                this.dirContentRun.setMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            case 17:
                this.dirContentRun.setSubDocArray(((Integer) obj).intValue(), (CTRel) obj2);
                return;
            case 18:
                this.dirContentRun.setRArray(((Integer) obj).intValue(), (CTR) obj2);
                return;
            case 19:
                this.dirContentRun.setFldSimpleArray(((Integer) obj).intValue(), (CTSimpleField) obj2);
                return;
            case 20:
                this.dirContentRun.setSdtArray(((Integer) obj).intValue(), (CTSdtRun) obj2);
                return;
            case 21:
                this.dirContentRun.setMoveFromRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            case 22:
                this.dirContentRun.setCustomXmlDelRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 23:
                this.dirContentRun.setCustomXmlInsRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 24:
                this.dirContentRun.setCustomXmlMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            case 25:
                this.dirContentRun.setOMathParaArray(((Integer) obj).intValue(), (CTOMathPara) obj2);
                return;
            case 26:
                this.dirContentRun.setCustomXmlMoveToRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            case 27:
                this.dirContentRun.setInsArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            case 28:
                this.dirContentRun.setDirArray(((Integer) obj).intValue(), (CTDirContentRun) obj2);
                return;
            // Every value above 28, and any negative one, sets the moveTo array.
            default:
                this.dirContentRun.setMoveToArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
        }
    }
}
