/*
 * Sets one indexed child of a run XML bean as a BiConsumer: byte 0 replaces an Object element, 1 a
 * CommentReference and any other byte a LastRenderedPageBreak. The Integer index is unboxed and
 * the value is cast to the chosen element type. Wrong argument types throw ClassCastException, and
 * a null index throws NullPointerException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunArraySetter3 implements BiConsumer {
    public final byte id;
    public final CTRImpl run;

    public RunArraySetter3(CTRImpl cTRImpl, byte b) {
        this.id = b;
        this.run = cTRImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte b = this.id;
        CTRImpl cTRImpl = this.run;
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                cTRImpl.setObjectArray(intValue, (CTObject) obj2);
                return;
            case 1:
                cTRImpl.setCommentReferenceArray(intValue, (CTMarkup) obj2);
                return;
            default:
                cTRImpl.setLastRenderedPageBreakArray(intValue, (CTEmpty) obj2);
                return;
        }
    }
}
