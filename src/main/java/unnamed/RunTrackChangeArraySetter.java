/*
 * Replaces the child at a given index in one of the element arrays of a Word run track-change
 * element, as a two-argument consumer taking the index and the new element. The kind picks both
 * the target array and the cast applied to the element. The index is unboxed before dispatch, but
 * the element is cast only inside the chosen branch, so an element of the wrong type throws
 * ClassCastException there. Each call writes into the captured target, so every setter built on
 * the same target changes one shared element.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTD;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTM;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSub;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDirContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final /* synthetic */ class RunTrackChangeArraySetter implements BiConsumer {
    /**
     * Picks the array and element type. Kinds 0–28 each have a case, and every other value,
     * including negative bytes, reaches the default.
     */
    public final /* synthetic */ byte kind;
    public final /* synthetic */ CTRunTrackChangeImpl target;

    public /* synthetic */ RunTrackChangeArraySetter(CTRunTrackChangeImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object indexValue, Object element) {
        byte kind = this.kind;
        CTRunTrackChangeImpl target = this.target;
        // A null index fails here. A null element gets past its cast, because casting null never
        // throws.
        int index = ((Integer)indexValue).intValue();
        switch (kind) {
            case 0:
                // Kinds 0 and 9 both take CTTrackChange, for the delete and move-from custom-XML
                // range starts.
                target.setCustomXmlDelRangeStartArray(index, (CTTrackChange)element);
                return;
            case 1:
                target.setPermEndArray(index, (CTPerm)element);
                return;
            case 2:
                // Kinds 2 and 18 both take CTMoveBookmark. Kinds 4 and 21 both take CTMarkupRange,
                // for move range ends.
                target.setMoveToRangeStartArray(index, (CTMoveBookmark)element);
                return;
            case 3:
                // Kind 3 takes the wordprocessing CTR run type. Kind 26 takes the math CTR of the
                // same simple name, so an element built for one does not fit the other.
                target.setRArray(index, (CTR)element);
                return;
            case 4:
                target.setMoveToRangeEndArray(index, (CTMarkupRange)element);
                return;
            case 5:
                target.setBookmarkStartArray(index, (CTBookmark)element);
                return;
            case 6:
                target.setOMathParaArray(index, (CTOMathPara)element);
                return;
            case 7:
                target.setSmartTagArray(index, (CTSmartTagRun)element);
                return;
            case 8:
                target.setCustomXmlArray(index, (CTCustomXmlRun)element);
                return;
            case 9:
                target.setCustomXmlMoveFromRangeStartArray(index, (CTTrackChange)element);
                return;
            case 10:
                target.setProofErrArray(index, (CTProofErr)element);
                return;
            case 11:
                target.setSdtArray(index, (CTSdtRun)element);
                return;
            case 12:
                // Kinds 12, 13, 27 and 28 all take CTMarkup, for the custom-XML range ends.
                target.setCustomXmlMoveToRangeEndArray(index, (CTMarkup)element);
                return;
            case 13:
                target.setCustomXmlDelRangeEndArray(index, (CTMarkup)element);
                return;
            case 14:
                target.setPermStartArray(index, (CTPermStart)element);
                return;
            case 15:
                target.setDArray(index, (CTD)element);
                return;
            case 16:
                target.setOMathArray(index, (CTOMath)element);
                return;
            case 17:
                target.setMArray(index, (CTM)element);
                return;
            case 18:
                target.setMoveFromRangeStartArray(index, (CTMoveBookmark)element);
                return;
            case 19:
                // Kinds 19, 22, 23 and 25 all take CTRunTrackChange, for nested move-to, delete,
                // insert and move-from elements.
                target.setMoveToArray(index, (CTRunTrackChange)element);
                return;
            case 20:
                target.setDirArray(index, (CTDirContentRun)element);
                return;
            case 21:
                target.setMoveFromRangeEndArray(index, (CTMarkupRange)element);
                return;
            case 22:
                target.setDelArray(index, (CTRunTrackChange)element);
                return;
            case 23:
                target.setInsArray(index, (CTRunTrackChange)element);
                return;
            case 24:
                target.setBdoArray(index, (CTBdoContentRun)element);
                return;
            case 25:
                target.setMoveFromArray(index, (CTRunTrackChange)element);
                return;
            case 26:
                // Written with its full name because the imported CTR is the wordprocessing run
                // type.
                target.setR2Array(index, (org.openxmlformats.schemas.officeDocument.x2006.math.CTR)element);
                return;
            case 27:
                target.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup)element);
                return;
            case 28:
                target.setCustomXmlInsRangeEndArray(index, (CTMarkup)element);
                return;
            // Any kind outside 0–28 sets the math subscript array.
            default:
                target.setSSubArray(index, (CTSSub)element);
        }
    }
}
