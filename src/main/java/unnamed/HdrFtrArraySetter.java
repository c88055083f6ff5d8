/*
 * Adapts the indexed setters of a word-processing header or footer element to a
 * java.util.function.BiConsumer of index and value. Each call replaces the index-th child of one
 * kind, counting only children of that kind. The selector bound at construction picks the child
 * kind and, with it, the cast applied to the value, so callers must pass a value of the matching
 * schema type.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

/** Replaces one header/footer child element at the given index; the selector picks which kind. */
public final class HdrFtrArraySetter implements BiConsumer {

    /**
     * Both arguments are cast before any setter runs. A null or non-Integer index fails at the
     * unboxing, and a non-null value of the wrong class throws ClassCastException, so nothing is
     * replaced in either case.
     */
    @Override
    public final void accept(Object index, Object value) {
        final var i = (int) index;
        // Several kinds share a value type, so the cast alone does not catch a wrong selector.
        // Selectors 0, 7, 19 and 26 all take CTMarkup, and 1, 2, 13, 21 and 22 all take
        // CTMarkupRange. For example, selector 2 with index 0 and a CTMarkupRange replaces the
        // first comment range end, while selector 1 with the same value replaces a bookmark end
        // instead.
        switch (selector) {
            case 0:
                target.setCustomXmlMoveToRangeEndArray(i, (CTMarkup) value);
                return;
            case 1:
                target.setBookmarkEndArray(i, (CTMarkupRange) value);
                return;
            case 2:
                target.setCommentRangeEndArray(i, (CTMarkupRange) value);
                return;
            // Del, MoveFrom, MoveTo and Ins (3, 10, 14 and 24) all take CTRunTrackChange, just as
            // the four custom XML range starts (4, 17, 20 and 25) all take CTTrackChange.
            case 3:
                target.setDelArray(i, (CTRunTrackChange) value);
                return;
            case 4:
                target.setCustomXmlMoveToRangeStartArray(i, (CTTrackChange) value);
                return;
            // Selectors 5 and 8 share CTMoveBookmark, so swapping them changes which range start
            // is set without any cast failing.
            case 5:
                target.setMoveToRangeStartArray(i, (CTMoveBookmark) value);
                return;
            case 6:
                target.setOMathArray(i, (CTOMath) value);
                return;
            case 7:
                target.setCustomXmlDelRangeEndArray(i, (CTMarkup) value);
                return;
            case 8:
                target.setMoveFromRangeStartArray(i, (CTMoveBookmark) value);
                return;
            case 9:
                target.setBookmarkStartArray(i, (CTBookmark) value);
                return;
            case 10:
                target.setMoveFromArray(i, (CTRunTrackChange) value);
                return;
            case 11:
                target.setPArray(i, (CTP) value);
                return;
            case 12:
                target.setProofErrArray(i, (CTProofErr) value);
                return;
            case 13:
                target.setMoveToRangeEndArray(i, (CTMarkupRange) value);
                return;
            case 14:
                target.setMoveToArray(i, (CTRunTrackChange) value);
                return;
            case 15:
                target.setAltChunkArray(i, (CTAltChunk) value);
                return;
            case 16:
                target.setPermEndArray(i, (CTPerm) value);
                return;
            case 17:
                target.setCustomXmlDelRangeStartArray(i, (CTTrackChange) value);
                return;
            case 18:
                target.setPermStartArray(i, (CTPermStart) value);
                return;
            case 19:
                target.setCustomXmlMoveFromRangeEndArray(i, (CTMarkup) value);
                return;
            case 20:
                target.setCustomXmlInsRangeStartArray(i, (CTTrackChange) value);
                return;
            case 21:
                target.setMoveFromRangeEndArray(i, (CTMarkupRange) value);
                return;
            case 22:
                target.setCommentRangeStartArray(i, (CTMarkupRange) value);
                return;
            case 23:
                target.setTblArray(i, (CTTbl) value);
                return;
            case 24:
                target.setInsArray(i, (CTRunTrackChange) value);
                return;
            case 25:
                target.setCustomXmlMoveFromRangeStartArray(i, (CTTrackChange) value);
                return;
            case 26:
                target.setCustomXmlInsRangeEndArray(i, (CTMarkup) value);
                return;
            case 27:
                target.setSdtArray(i, (CTSdtBlock) value);
                return;
        }
        // Any selector outside 0 to 27, negative bytes included, ends here and requires a
        // CTOMathPara value; the OMath setter is at selector 6.
        target.setOMathParaArray(i, (CTOMathPara) value);
    }

    /**
     * Fixed at construction; picks both the setter and the value cast.
     */
    public final byte selector;
    public final CTHdrFtrImpl target;

    public HdrFtrArraySetter(CTHdrFtrImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
