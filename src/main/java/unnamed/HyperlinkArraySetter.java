/*
 * Pairs a hyperlink element with a kind byte so one BiConsumer can set one of thirty child arrays.
 * accept() takes an Integer index and an element, unboxes the index and casts the element to the
 * type that the chosen setter needs. Kinds 0 to 28 each pick one setter, and any other value falls
 * through to the comment-range-start setter. The caller must pass an element whose type matches
 * the kind, or the cast fails.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkArraySetter
implements BiConsumer {
    // selects which array setter accept() calls on the hyperlink
    public final byte kind;
    /**
     * Every setter call is made on this element.
     */
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkArraySetter(CTHyperlinkImpl cTHyperlinkImpl, byte by) {
        this.kind = by;
        this.hyperlink = cTHyperlinkImpl;
    }

    @Override
    public final void accept(Object object, Object object2) {
        byte by = this.kind;
        CTHyperlinkImpl cTHyperlinkImpl = this.hyperlink;
        // Unboxing fails with NullPointerException for null and ClassCastException for a
        // non-Integer index.
        int n = (Integer)object;
        switch (by) {
            // Kinds 0, 1 and 5 all take a CTRunTrackChange, for the move-from, delete and insert
            // arrays.
            case 0: {
                cTHyperlinkImpl.setMoveFromArray(n, (CTRunTrackChange)object2);
                return;
            }
            case 1: {
                cTHyperlinkImpl.setDelArray(n, (CTRunTrackChange)object2);
                return;
            }
            // Kinds 2 and 8 take a CTMoveBookmark for the move-from and move-to range starts; the
            // matching ends, kinds 19 and 14, take a CTMarkupRange.
            case 2: {
                cTHyperlinkImpl.setMoveFromRangeStartArray(n, (CTMoveBookmark)object2);
                return;
            }
            case 3: {
                // Kind 3 stores a nested hyperlink, so the element must be a CTHyperlink.
                cTHyperlinkImpl.setHyperlinkArray(n, (CTHyperlink)object2);
                return;
            }
            // Kinds 4, 17 and 25 take a CTMarkup for custom XML range ends, while kinds 6, 15, 16
            // and 24 take a CTTrackChange for the matching range starts.
            case 4: {
                cTHyperlinkImpl.setCustomXmlMoveToRangeEndArray(n, (CTMarkup)object2);
                return;
            }
            case 5: {
                cTHyperlinkImpl.setInsArray(n, (CTRunTrackChange)object2);
                return;
            }
            case 6: {
                cTHyperlinkImpl.setCustomXmlMoveToRangeStartArray(n, (CTTrackChange)object2);
                return;
            }
            // Permission ends use CTPerm, but the permission start in kind 18 needs a CTPermStart.
            case 7: {
                cTHyperlinkImpl.setPermEndArray(n, (CTPerm)object2);
                return;
            }
            case 8: {
                cTHyperlinkImpl.setMoveToRangeStartArray(n, (CTMoveBookmark)object2);
                return;
            }
            case 9: {
                cTHyperlinkImpl.setProofErrArray(n, (CTProofErr)object2);
                return;
            }
            // Kinds 10, 11, 23, 27 and 28 set run containers, each with its own type: smart tag,
            // direction, structured tag, custom XML and bidirectional override.
            case 10: {
                cTHyperlinkImpl.setSmartTagArray(n, (CTSmartTagRun)object2);
                return;
            }
            case 11: {
                cTHyperlinkImpl.setDirArray(n, (CTDirContentRun)object2);
                return;
            }
            case 12: {
                cTHyperlinkImpl.setSubDocArray(n, (CTRel)object2);
                return;
            }
            case 13: {
                cTHyperlinkImpl.setOMathArray(n, (CTOMath)object2);
                return;
            }
            case 14: {
                cTHyperlinkImpl.setMoveToRangeEndArray(n, (CTMarkupRange)object2);
                return;
            }
            case 15: {
                cTHyperlinkImpl.setCustomXmlDelRangeStartArray(n, (CTTrackChange)object2);
                return;
            }
            case 16: {
                cTHyperlinkImpl.setCustomXmlMoveFromRangeStartArray(n, (CTTrackChange)object2);
                return;
            }
            case 17: {
                cTHyperlinkImpl.setCustomXmlDelRangeEndArray(n, (CTMarkup)object2);
                return;
            }
            case 18: {
                cTHyperlinkImpl.setPermStartArray(n, (CTPermStart)object2);
                return;
            }
            case 19: {
                cTHyperlinkImpl.setMoveFromRangeEndArray(n, (CTMarkupRange)object2);
                return;
            }
            case 20: {
                cTHyperlinkImpl.setBookmarkStartArray(n, (CTBookmark)object2);
                return;
            }
            // Kind 21 sets a plain run, so the element must be a CTR.
            case 21: {
                cTHyperlinkImpl.setRArray(n, (CTR)object2);
                return;
            }
            // Kinds 22, 26 and the default all take a CTMarkupRange, for comment range end,
            // bookmark end and comment range start.
            case 22: {
                cTHyperlinkImpl.setCommentRangeEndArray(n, (CTMarkupRange)object2);
                return;
            }
            case 23: {
                cTHyperlinkImpl.setSdtArray(n, (CTSdtRun)object2);
                return;
            }
            case 24: {
                cTHyperlinkImpl.setCustomXmlInsRangeStartArray(n, (CTTrackChange)object2);
                return;
            }
            case 25: {
                cTHyperlinkImpl.setCustomXmlMoveFromRangeEndArray(n, (CTMarkup)object2);
                return;
            }
            case 26: {
                cTHyperlinkImpl.setBookmarkEndArray(n, (CTMarkupRange)object2);
                return;
            }
            case 27: {
                cTHyperlinkImpl.setCustomXmlArray(n, (CTCustomXmlRun)object2);
                return;
            }
            case 28: {
                cTHyperlinkImpl.setBdoArray(n, (CTBdoContentRun)object2);
                return;
            }
            // Reached for 29 and for any kind outside 0 to 28, including negative bytes.
            default: {
                cTHyperlinkImpl.setCommentRangeStartArray(n, (CTMarkupRange)object2);
                return;
            }
        }
    }
}
