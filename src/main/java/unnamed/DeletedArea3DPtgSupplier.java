/*
 * Supplier over a DeletedArea3DPtg. kind picks either its extern sheet index or one of two static
 * helpers, b or a, applied to the same ptg.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.DeletedArea3DPtg;

public final class DeletedArea3DPtgSupplier implements Supplier {
    public final byte kind;
    public final DeletedArea3DPtg ptg;

    public DeletedArea3DPtgSupplier(DeletedArea3DPtg ptg, byte kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public final Object get() {
        // Kinds other than 0 and 1 fall through to a.
        switch (this.kind) {
            case 0:
                return this.ptg.getExternSheetIndex();
            case 1:
                return DeletedArea3DPtg.b(this.ptg);
            default:
                return DeletedArea3DPtg.a(this.ptg);
        }
    }
}
