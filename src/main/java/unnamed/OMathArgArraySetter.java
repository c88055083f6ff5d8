/*
 * Writes an element at an Integer position into one of four repeated lists of a math argument XML
 * bean, chosen by mode: 0 for sSub, 1 for customXmlMoveFromRangeStart, 2 for oMath, and any other
 * byte for customXml.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSub;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;

public final class OMathArgArraySetter implements BiConsumer {
    public final byte mode;
    public final CTOMathArgImpl target;

    public OMathArgArraySetter(CTOMathArgImpl mathArg, byte mode) {
        this.mode = mode;
        this.target = mathArg;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        CTOMathArgImpl mathArg = this.target;
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                mathArg.setSSubArray(intValue, (CTSSub) obj2);
                return;
            case 1:
                // This list takes a CTTrackChange, a word-processing type, while modes 0 and 2
                // take math types; the cast to the expected type throws ClassCastException on a
                // mismatch.
                mathArg.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) obj2);
                return;
            case 2:
                mathArg.setOMathArray(intValue, (CTOMath) obj2);
                return;
            default:
                mathArg.setCustomXmlArray(intValue, (CTCustomXmlRun) obj2);
                return;
        }
    }
}
