/*
 * Replaces one indexed child of a paragraph XML bean as a BiConsumer, with the byte set at
 * construction picking the child list: 0 for OMath, 1 for Del, 2 for ProofErr and any other byte
 * for R. The first argument is unboxed from Integer and the second is cast to the chosen element
 * type. Mismatched arguments therefore throw ClassCastException, and a null index throws
 * NullPointerException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArraySetter implements BiConsumer {
    public final byte id;
    public final CTPImpl paragraph;

    public ParagraphArraySetter(CTPImpl cTPImpl, byte b) {
        this.id = b;
        this.paragraph = cTPImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte b = this.id;
        CTPImpl cTPImpl = this.paragraph;
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                cTPImpl.setOMathArray(intValue, (CTOMath) obj2);
                return;
            case 1:
                cTPImpl.setDelArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 2:
                cTPImpl.setProofErrArray(intValue, (CTProofErr) obj2);
                return;
            default:
                cTPImpl.setRArray(intValue, (CTR) obj2);
                return;
        }
    }
}
