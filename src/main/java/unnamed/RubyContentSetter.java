/*
 * BiConsumer bound to one CTRubyContentImpl that sets the element at an index in one of its
 * repeated child lists to a supplied element, with the list chosen by the kind byte. The first
 * argument is the Integer index and the second is the new element, cast to the type that list
 * holds. Examples are CTRunTrackChange for ins, del, moveFrom and moveTo, CTMarkupRange for
 * comment ranges, move range ends and bookmark ends, and CTR for runs. Kinds 0 to 24 each name a
 * list, and any other value sets customXmlDelRangeStart.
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRubyContentImpl;

public final class RubyContentSetter implements BiConsumer {
    /**
     * Values 0 to 24 select a named list; 25 and every other byte reach customXmlDelRangeStart.
     */
    public final byte kind;
    public final CTRubyContentImpl target;

    public RubyContentSetter(CTRubyContentImpl impl, byte b1) {
        this.kind = b1;
        this.target = impl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Each branch casts the first argument to Integer and the second to the list's element
        // type before the set call, so a wrong element type throws ClassCastException and no list
        // changes. For example, kind 13 needs a CTR and kind 14 a CTOMathPara.
        switch (this.kind) {
            case 0: {
                this.target.setMoveToArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            }
            case 1: {
                // Custom XML range starts (kinds 1, 9, 12 and the default) take CTTrackChange,
                // while their range ends (kinds 5, 21, 23 and 24) take CTMarkup, so start and end
                // kinds are not interchangeable.
                this.target.setCustomXmlMoveToRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            }
            case 2: {
                this.target.setCommentRangeStartArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            }
            case 3: {
                this.target.setMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            }
            case 4: {
                this.target.setPermEndArray(((Integer) obj).intValue(), (CTPerm) obj2);
                return;
            }
            case 5: {
                this.target.setCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            }
            case 6: {
                this.target.setMoveFromArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            }
            case 7: {
                this.target.setCommentRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            }
            case 8: {
                this.target.setProofErrArray(((Integer) obj).intValue(), (CTProofErr) obj2);
                return;
            }
            case 9: {
                this.target.setCustomXmlInsRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            }
            case 10: {
                // Move range starts (kinds 10 and 18) take CTMoveBookmark and bookmark starts
                // (kind 11) take CTBookmark, while the matching ends use CTMarkupRange.
                this.target.setMoveFromRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            }
            case 11: {
                this.target.setBookmarkStartArray(((Integer) obj).intValue(), (CTBookmark) obj2);
                return;
            }
            case 12: {
                this.target.setCustomXmlMoveFromRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            }
            case 13: {
                // Kind 13 sets a run, and kinds 14 and 17 set a math paragraph and a math element
                // at the index.
                this.target.setRArray(((Integer) obj).intValue(), (CTR) obj2);
                return;
            }
            case 14: {
                this.target.setOMathParaArray(((Integer) obj).intValue(), (CTOMathPara) obj2);
                return;
            }
            case 15: {
                this.target.setMoveFromRangeEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            }
            case 16: {
                this.target.setDelArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            }
            case 17: {
                this.target.setOMathArray(((Integer) obj).intValue(), (CTOMath) obj2);
                return;
            }
            case 18: {
                this.target.setMoveToRangeStartArray(((Integer) obj).intValue(), (CTMoveBookmark) obj2);
                return;
            }
            case 19: {
                // Permission starts take CTPermStart, while permission ends (kind 4) take CTPerm.
                this.target.setPermStartArray(((Integer) obj).intValue(), (CTPermStart) obj2);
                return;
            }
            case 20: {
                this.target.setBookmarkEndArray(((Integer) obj).intValue(), (CTMarkupRange) obj2);
                return;
            }
            case 21: {
                this.target.setCustomXmlInsRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            }
            case 22: {
                this.target.setInsArray(((Integer) obj).intValue(), (CTRunTrackChange) obj2);
                return;
            }
            case 23: {
                this.target.setCustomXmlDelRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            }
            case 24: {
                this.target.setCustomXmlMoveToRangeEndArray(((Integer) obj).intValue(), (CTMarkup) obj2);
                return;
            }
            default: {
                // Reached for any kind other than 0 to 24, so an unexpected byte writes into
                // customXmlDelRangeStart rather than failing.
                this.target.setCustomXmlDelRangeStartArray(((Integer) obj).intValue(), (CTTrackChange) obj2);
                return;
            }
        }
    }
}
