/*
 * Replaces the element at a given index in one of the child lists of a block-level content
 * element, the list chosen by the byte key fixed at construction. Keys 0 to 26 each name one list,
 * and any other key, including negatives, writes the OMathPara list. The value is cast to the
 * list's element type before the call, so a value of another type throws ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

/**
 * Several keys share a value type: CTRunTrackChange for 0, 14, 22 and 23, CTMarkup for 3, 7, 13
 * and 24, CTMarkupRange for 6, 15, 18, 19 and 20, CTTrackChange for 12, 16, 17 and 25, and
 * CTMoveBookmark for 4 and 11. Within a group the cast cannot tell the keys apart, so the key
 * alone decides which list is written.
 */
public final class SdtBlockArraySetter implements BiConsumer {
    public final byte key;
    public final CTSdtContentBlockImpl target;

    public SdtBlockArraySetter(CTSdtContentBlockImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    /**
     * Each setter replaces an existing entry rather than appending. XMLBeans-generated setters of
     * this form throw IndexOutOfBoundsException when no element exists at the index, so the list
     * must already hold at least index + 1 entries; with three paragraphs, key 10 accepts indexes
     * 0 to 2.
     */
    @Override
    public void accept(Object index, Object value) {
        CTSdtContentBlockImpl content = target;
        // A null index throws NullPointerException on unboxing, before any list is touched.
        int i = (Integer) index;
        switch (key) {
            case 0:
                content.setDelArray(i, (CTRunTrackChange) value);
                return;
            case 1:
                content.setTblArray(i, (CTTbl) value);
                return;
            case 2:
                content.setPermStartArray(i, (CTPermStart) value);
                return;
            case 3:
                content.setCustomXmlMoveToRangeEndArray(i, (CTMarkup) value);
                return;
            // Keys 4 and 11 are the move-to and move-from range starts; their matching range ends
            // are keys 6 and 18.
            case 4:
                content.setMoveToRangeStartArray(i, (CTMoveBookmark) value);
                return;
            case 5:
                content.setProofErrArray(i, (CTProofErr) value);
                return;
            case 6:
                content.setMoveToRangeEndArray(i, (CTMarkupRange) value);
                return;
            case 7:
                content.setCustomXmlDelRangeEndArray(i, (CTMarkup) value);
                return;
            case 8:
                content.setOMathArray(i, (CTOMath) value);
                return;
            case 9:
                content.setBookmarkStartArray(i, (CTBookmark) value);
                return;
            case 10:
                content.setPArray(i, (CTP) value);
                return;
            case 11:
                content.setMoveFromRangeStartArray(i, (CTMoveBookmark) value);
                return;
            case 12:
                content.setCustomXmlInsRangeStartArray(i, (CTTrackChange) value);
                return;
            case 13:
                content.setCustomXmlInsRangeEndArray(i, (CTMarkup) value);
                return;
            case 14:
                content.setMoveFromArray(i, (CTRunTrackChange) value);
                return;
            case 15:
                content.setCommentRangeEndArray(i, (CTMarkupRange) value);
                return;
            case 16:
                content.setCustomXmlDelRangeStartArray(i, (CTTrackChange) value);
                return;
            case 17:
                content.setCustomXmlMoveToRangeStartArray(i, (CTTrackChange) value);
                return;
            case 18:
                content.setMoveFromRangeEndArray(i, (CTMarkupRange) value);
                return;
            case 19:
                content.setBookmarkEndArray(i, (CTMarkupRange) value);
                return;
            case 20:
                content.setCommentRangeStartArray(i, (CTMarkupRange) value);
                return;
            case 21:
                content.setPermEndArray(i, (CTPerm) value);
                return;
            case 22:
                content.setInsArray(i, (CTRunTrackChange) value);
                return;
            case 23:
                content.setMoveToArray(i, (CTRunTrackChange) value);
                return;
            case 24:
                content.setCustomXmlMoveFromRangeEndArray(i, (CTMarkup) value);
                return;
            case 25:
                content.setCustomXmlMoveFromRangeStartArray(i, (CTTrackChange) value);
                return;
            case 26:
                content.setSdtArray(i, (CTSdtBlock) value);
                return;
            // Reached for key 27 and for every key outside 0 to 26.
            default:
                content.setOMathParaArray(i, (CTOMathPara) value);
        }
    }
}
