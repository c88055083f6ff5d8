/*
 * Supplies a value from one FormulaSpecialCachedValue: mode 0 returns what the static helper a
 * gives for it, any other mode returns its type code. The record is read at each get call, not
 * when the supplier is built.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FormulaSpecialCachedValue;

public final class FormulaCachedValueSupplier implements Supplier {
    public final byte mode;
    public final FormulaSpecialCachedValue value;

    public FormulaCachedValueSupplier(FormulaSpecialCachedValue formulaSpecialCachedValue, byte mode) {
        this.mode = mode;
        this.value = formulaSpecialCachedValue;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return FormulaSpecialCachedValue.a(this.value);
            default:
                return this.value.getTypeCode();
        }
    }
}
