/*
 * Writes an element into one of a smart tag run's indexed lists, taking the Integer index first
 * and the element second. Kind 0 sets a run, 1 a custom XML move-to range end, 2 an insertion, and
 * any other value a nested smart tag.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunArraySetter implements BiConsumer {
    public final byte kind;
    public final CTSmartTagRunImpl smartTagRun;

    public SmartTagRunArraySetter(CTSmartTagRunImpl cTSmartTagRunImpl, byte b) {
        this.kind = b;
        this.smartTagRun = cTSmartTagRunImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // Each setter replaces the element already at that index. The index is unboxed
                // first, so a null index fails before the run changes.
                this.smartTagRun.setRArray(((Integer) p0).intValue(), (CTR) p1);
                return;
            case 1:
                this.smartTagRun.setCustomXmlMoveToRangeEndArray(((Integer) p0).intValue(), (CTMarkup) p1);
                return;
            case 2:
                this.smartTagRun.setInsArray(((Integer) p0).intValue(), (CTRunTrackChange) p1);
                return;
            default:
                this.smartTagRun.setSmartTagArray(((Integer) p0).intValue(), (CTSmartTagRun) p1);
                return;
        }
    }
}
