/*
 * Supplier that reads one of two index values from an external-name formula token each time get is
 * called. Kind 0 returns the sheet reference index. Every other kind returns the name index, boxed
 * as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.NameXPtg;

public final /* synthetic */ class NameXIndexSupplier implements Supplier {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ NameXPtg target;

    public /* synthetic */ NameXIndexSupplier(NameXPtg target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        NameXPtg target = this.target;
        switch (kind) {
            case 0:
                return target.getSheetRefIndex();
            default:
                return target.getNameIndex();
        }
    }
}
