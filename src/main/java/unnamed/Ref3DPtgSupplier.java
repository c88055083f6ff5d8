/*
 * Supplies a value from a 3D formula reference token: kind 0 gives the result of Ref3DPtg.a on the
 * token, and any other kind gives its extern sheet index, autoboxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.Ref3DPtg;

public final class Ref3DPtgSupplier implements Supplier {
    public final byte kind;

    public final Ref3DPtg ptg;

    public Ref3DPtgSupplier(Ref3DPtg ptg, byte kind) {
        this.kind = kind;
        this.ptg = ptg;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return Ref3DPtg.a(ptg);
            default:
                return ptg.getExternSheetIndex();
        }
    }
}
