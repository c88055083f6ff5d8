/*
 * A BiConsumer that sets the header or footer reference at an Integer index in a bound
 * section-properties element. A nonzero kind writes a header reference and kind 0 writes a footer
 * reference, using the same CTHdrFtrRef.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHdrFtrRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSectPrImpl;

public final class SectionReferenceSetter implements BiConsumer {
    public final byte kind;
    public final CTSectPrImpl impl;

    public SectionReferenceSetter(CTSectPrImpl cTSectPrImpl, byte b) {
        this.kind = b;
        this.impl = cTSectPrImpl;
    }

    @Override
    public final void accept(Object object, Object object2) {
        byte by = this.kind;
        CTSectPrImpl cTSectPrImpl = this.impl;
        int n = (Integer)object;
        // Both arguments are cast before the branch, so a wrong argument type fails whatever the
        // kind.
        CTHdrFtrRef cTHdrFtrRef = (CTHdrFtrRef)object2;
        if (by != 0) {
            cTSectPrImpl.setHeaderReferenceArray(n, cTHdrFtrRef);
        } else {
            cTSectPrImpl.setFooterReferenceArray(n, cTHdrFtrRef);
        }
    }
}
