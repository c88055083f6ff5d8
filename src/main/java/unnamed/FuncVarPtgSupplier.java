/*
 * Puts off a call on a FuncVarPtg until get(): kind 0 returns FuncVarPtg.b of the stored token,
 * and any other kind returns FuncVarPtg.a of it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.FuncVarPtg;

public final class FuncVarPtgSupplier implements Supplier {
    public final byte kind;
    public final FuncVarPtg ptg;

    public FuncVarPtgSupplier(FuncVarPtg funcVarPtg, byte b) {
        this.kind = b;
        this.ptg = funcVarPtg;
    }

    @Override
    public final Object get() {
        FuncVarPtg funcVarPtg = this.ptg;
        switch (this.kind) {
            case 0:
                return FuncVarPtg.b(funcVarPtg);
            default:
                return FuncVarPtg.a(funcVarPtg);
        }
    }
}
