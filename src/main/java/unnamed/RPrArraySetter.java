/*
 * BiConsumer that replaces the element at an index in one repeated property list of a
 * CTParaRPrOriginalImpl. The first argument is the Integer index and the second is the new
 * element. Codes 0 to 5 choose rtl, i, bCs, position, spacing or b, and any other code sets the
 * color list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class RPrArraySetter
        implements BiConsumer {
    public final byte type;
    public final CTParaRPrOriginalImpl target;

    public RPrArraySetter(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, byte b) {
        this.type = b;
        this.target = cTParaRPrOriginalImpl;
    }

    @Override
    public final void accept(Object object, Object object2) {
        byte b = this.type;
        CTParaRPrOriginalImpl cTParaRPrOriginalImpl = this.target;
        int n = (Integer) object;
        // The second argument is cast inside each branch, so its type must match the code: 3 needs
        // CTSignedHpsMeasure, 4 needs CTSignedTwipsMeasure, the fallback needs CTColor and the
        // rest need CTOnOff. A mismatch throws ClassCastException before the set.
        switch (b) {
            case 0: {
                cTParaRPrOriginalImpl.setRtlArray(n, (CTOnOff)object2);
                return;
            }
            case 1: {
                cTParaRPrOriginalImpl.setIArray(n, (CTOnOff)object2);
                return;
            }
            case 2: {
                cTParaRPrOriginalImpl.setBCsArray(n, (CTOnOff)object2);
                return;
            }
            case 3: {
                cTParaRPrOriginalImpl.setPositionArray(n, (CTSignedHpsMeasure)object2);
                return;
            }
            case 4: {
                cTParaRPrOriginalImpl.setSpacingArray(n, (CTSignedTwipsMeasure)object2);
                return;
            }
            case 5: {
                cTParaRPrOriginalImpl.setBArray(n, (CTOnOff)object2);
                return;
            }
        }
        cTParaRPrOriginalImpl.setColorArray(n, (CTColor)object2);
    }
}
