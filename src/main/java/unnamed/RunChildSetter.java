/*
 * Turns a run element into a BiConsumer that replaces the child at an Integer index in one of four
 * child lists, chosen by the variant byte: footnote references, PgNum, last rendered page breaks,
 * or, for every other value, embedded objects.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTObject;

public final class RunChildSetter implements BiConsumer {
    public final CTRImpl run;
    /**
     * Fixed at construction; every value outside 0 to 2 writes the Object list.
     */
    public final byte variant;

    public RunChildSetter(CTRImpl cTRImpl, byte variant) {
        this.variant = variant;
        this.run = cTRImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte variant = this.variant;
        CTRImpl cTRImpl = this.run;
        // The value is cast in each branch. The PgNum and page-break lists both take CTEmpty, and
        // a wrong type throws ClassCastException before anything is set.
        int intValue = ((Integer) obj).intValue();
        switch (variant) {
            case 0:
                cTRImpl.setFootnoteReferenceArray(intValue, (CTFtnEdnRef) obj2);
                break;
            case 1:
                cTRImpl.setPgNumArray(intValue, (CTEmpty) obj2);
                break;
            case 2:
                cTRImpl.setLastRenderedPageBreakArray(intValue, (CTEmpty) obj2);
                break;
            default:
                cTRImpl.setObjectArray(intValue, (CTObject) obj2);
                break;
        }
    }
}
