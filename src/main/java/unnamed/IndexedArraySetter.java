/*
 * Two-argument callback that writes one element into one of the repeated child lists of a
 * simple-field element. The boxed index picks the position and kind picks which list's indexed
 * setter receives the element. The element is cast to the type that list holds, so a value of
 * another type fails with ClassCastException before any write. Kinds 0 through 28 each name one
 * setter; any other value, including negative bytes, falls through to the OMathPara list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

/**
 * Both fields are final, so each instance writes only to one list of one simple field.
 */
public final class IndexedArraySetter implements BiConsumer {
    /**
     * This is the only input that chooses among the 30 setters; for example, 22 routes to
     * setRArray with a CTR element.
     */
    public final byte kind;
    public final CTSimpleFieldImpl simpleField;

    public IndexedArraySetter(CTSimpleFieldImpl simpleField, byte kind) {
        this.kind = kind;
        this.simpleField = simpleField;
    }

    @Override
    public final void accept(Object indexObject, Object element) {
        byte kind = this.kind;
        CTSimpleFieldImpl simpleField = this.simpleField;
        // Unboxing happens before the switch, so a null index throws NullPointerException before
        // any list is chosen.
        int index = (Integer) indexObject;
        switch (kind) {
            case 0: {
                simpleField.setProofErrArray(index, (CTProofErr) element);
                return;
            }
            case 1: {
                simpleField.setFldSimpleArray(index, (CTSimpleField) element);
                return;
            }
            case 2: {
                simpleField.setSubDocArray(index, (CTRel) element);
                return;
            }
            case 3: {
                simpleField.setBdoArray(index, (CTBdoContentRun) element);
                return;
            }
            case 4: {
                simpleField.setMoveToRangeStartArray(index, (CTMoveBookmark) element);
                return;
            }
            case 5: {
                // Kinds 5, 10 and 27 all take CTRunTrackChange, but write to the Del, MoveTo and
                // Ins lists respectively.
                simpleField.setDelArray(index, (CTRunTrackChange) element);
                return;
            }
            case 6: {
                simpleField.setPermEndArray(index, (CTPerm) element);
                return;
            }
            case 7: {
                simpleField.setCustomXmlArray(index, (CTCustomXmlRun) element);
                return;
            }
            case 8: {
                // Kinds 8, 18, 25 and 28 all cast to CTTrackChange, and kinds 9, 16 and 20 all
                // cast to CTMarkup. A wrong kind paired with an element of the right type
                // therefore writes to a different list without any error.
                simpleField.setCustomXmlInsRangeStartArray(index, (CTTrackChange) element);
                return;
            }
            case 9: {
                simpleField.setCustomXmlInsRangeEndArray(index, (CTMarkup) element);
                return;
            }
            case 10: {
                simpleField.setMoveToArray(index, (CTRunTrackChange) element);
                return;
            }
            case 11: {
                simpleField.setPermStartArray(index, (CTPermStart) element);
                return;
            }
            case 12: {
                // Kinds 12, 14, 15 and 17 all cast to CTMarkupRange, and kinds 4 and 26 both cast
                // to CTMoveBookmark.
                simpleField.setCommentRangeStartArray(index, (CTMarkupRange) element);
                return;
            }
            case 13: {
                simpleField.setDirArray(index, (CTDirContentRun) element);
                return;
            }
            case 14: {
                simpleField.setCommentRangeEndArray(index, (CTMarkupRange) element);
                return;
            }
            case 15: {
                simpleField.setMoveFromRangeEndArray(index, (CTMarkupRange) element);
                return;
            }
            case 16: {
                simpleField.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup) element);
                return;
            }
            case 17: {
                simpleField.setMoveToRangeEndArray(index, (CTMarkupRange) element);
                return;
            }
            case 18: {
                simpleField.setCustomXmlMoveToRangeStartArray(index, (CTTrackChange) element);
                return;
            }
            case 19: {
                simpleField.setHyperlinkArray(index, (CTHyperlink) element);
                return;
            }
            case 20: {
                simpleField.setCustomXmlDelRangeEndArray(index, (CTMarkup) element);
                return;
            }
            case 21: {
                simpleField.setSdtArray(index, (CTSdtRun) element);
                return;
            }
            case 22: {
                simpleField.setRArray(index, (CTR) element);
                return;
            }
            case 23: {
                simpleField.setSmartTagArray(index, (CTSmartTagRun) element);
                return;
            }
            case 24: {
                simpleField.setOMathArray(index, (CTOMath) element);
                return;
            }
            case 25: {
                simpleField.setCustomXmlMoveFromRangeStartArray(index, (CTTrackChange) element);
                return;
            }
            case 26: {
                simpleField.setMoveFromRangeStartArray(index, (CTMoveBookmark) element);
                return;
            }
            case 27: {
                simpleField.setInsArray(index, (CTRunTrackChange) element);
                return;
            }
            case 28: {
                simpleField.setCustomXmlDelRangeStartArray(index, (CTTrackChange) element);
                return;
            }
        }
        // Reached for every kind outside 0 to 28, since each listed case returns; a kind of 29 or
        // -1 therefore writes a CTOMathPara here.
        simpleField.setOMathParaArray(index, (CTOMathPara) element);
    }
}
