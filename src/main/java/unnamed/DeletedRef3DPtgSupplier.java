/*
 * Puts one of two static DeletedRef3DPtg methods on a captured formula token behind a Supplier.
 * Kind 0 picks a and every other kind picks b, and the result is recomputed on each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.DeletedRef3DPtg;

public final class DeletedRef3DPtgSupplier implements Supplier {
    public final byte kind;
    public final DeletedRef3DPtg ptg;

    public DeletedRef3DPtgSupplier(DeletedRef3DPtg ptg, byte type) {
        this.kind = type;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DeletedRef3DPtg.a(this.ptg);
            default:
                return DeletedRef3DPtg.b(this.ptg);
        }
    }
}
