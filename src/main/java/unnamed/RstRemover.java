/*
 * A consumer that removes the child at the Integer index it receives from a bound rich-text
 * container. A nonzero kind removes an r element and kind 0 removes an rPh element. A null index
 * throws NullPointerException when unboxed.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RstRemover implements Consumer {
    public final byte kind;
    public final CTRstImpl impl;

    public RstRemover(CTRstImpl cTRstImpl, byte b) {
        this.kind = b;
        this.impl = cTRstImpl;
    }

    @Override
    public final void accept(Object object) {
        byte by = this.kind;
        CTRstImpl cTRstImpl = this.impl;
        int n = (Integer)object;
        if (by != 0) {
            cTRstImpl.removeR(n);
        } else {
            cTRstImpl.removeRPh(n);
        }
    }
}
