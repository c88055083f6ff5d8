/*
 * Writes one child element into a word-processing paragraph at a given position, through a
 * BiConsumer that takes an Integer index and the element. The byte kind fixes which child list is
 * written and what type the element is cast to, and the target paragraph is fixed at construction.
 * Each call replaces the entry already at that index rather than inserting one, so the list's
 * length stays the same.
 */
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArrayWriter implements BiConsumer {

    /**
     * Values 0 through 28 each pick one child list; 29 and any other value, negatives included,
     * write permission starts.
     */
    public final byte kind;
    public final CTPImpl target;

    public ParagraphArrayWriter(CTPImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object index, Object element) {
        byte kind = this.kind;
        CTPImpl target = this.target;
        int intValue = ((Integer) index).intValue();
        // Several kinds share an element type: CTMarkupRange serves kinds 0, 4, 14, 25 and 28;
        // CTTrackChange serves 2, 3, 10 and 16; CTMarkup serves 5, 11, 22 and 27; CTRunTrackChange
        // serves 9, 13 and 17; and CTMoveBookmark serves 1 and 20. An element of a shared type is
        // accepted by any of its kinds, so passing the wrong kind writes it into the wrong list
        // without error.
        switch (kind) {
            case 0:
                // The XMLBeans-generated setters need an entry already at the index, and writing
                // past the end throws IndexOutOfBoundsException, so the positions must be created
                // before this writer is used.
                target.setBookmarkEndArray(intValue, (CTMarkupRange) element);
                return;
            case 1:
                target.setMoveToRangeStartArray(intValue, (CTMoveBookmark) element);
                return;
            case 2:
                target.setCustomXmlInsRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 3:
                target.setCustomXmlDelRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 4:
                target.setCommentRangeStartArray(intValue, (CTMarkupRange) element);
                return;
            case 5:
                target.setCustomXmlMoveToRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 6:
                target.setSdtArray(intValue, (CTSdtRun) element);
                return;
            case 7:
                target.setBdoArray(intValue, (CTBdoContentRun) element);
                return;
            case 8:
                target.setDirArray(intValue, (CTDirContentRun) element);
                return;
            case 9:
                target.setMoveFromArray(intValue, (CTRunTrackChange) element);
                return;
            case 10:
                target.setCustomXmlMoveToRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 11:
                target.setCustomXmlDelRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 12:
                target.setSmartTagArray(intValue, (CTSmartTagRun) element);
                return;
            case 13:
                target.setMoveToArray(intValue, (CTRunTrackChange) element);
                return;
            case 14:
                target.setMoveFromRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            case 15:
                target.setFldSimpleArray(intValue, (CTSimpleField) element);
                return;
            case 16:
                target.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) element);
                return;
            case 17:
                target.setInsArray(intValue, (CTRunTrackChange) element);
                return;
            case 18:
                // For example, kind 18 with index 2 and a hyperlink element replaces the third
                // hyperlink of the paragraph and leaves the other children where they were.
                target.setHyperlinkArray(intValue, (CTHyperlink) element);
                return;
            case 19:
                target.setSubDocArray(intValue, (CTRel) element);
                return;
            case 20:
                target.setMoveFromRangeStartArray(intValue, (CTMoveBookmark) element);
                return;
            case 21:
                target.setCustomXmlArray(intValue, (CTCustomXmlRun) element);
                return;
            case 22:
                target.setCustomXmlInsRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 23:
                // Kind 23 writes a math paragraph from the office math namespace, the only element
                // type here not taken from the word-processing main schema.
                target.setOMathParaArray(intValue, (CTOMathPara) element);
                return;
            case 24:
                target.setPermEndArray(intValue, (CTPerm) element);
                return;
            case 25:
                target.setCommentRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            case 26:
                target.setBookmarkStartArray(intValue, (CTBookmark) element);
                return;
            case 27:
                target.setCustomXmlMoveFromRangeEndArray(intValue, (CTMarkup) element);
                return;
            case 28:
                target.setMoveToRangeEndArray(intValue, (CTMarkupRange) element);
                return;
            default:
                target.setPermStartArray(intValue, (CTPermStart) element);
                return;
        }
    }
}
