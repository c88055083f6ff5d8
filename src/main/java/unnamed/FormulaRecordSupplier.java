/*
 * Wraps one FormulaRecord as a Supplier. get returns a single property picked by the selector
 * given at construction: the options short, one of three Boolean flags, the formula, or the result
 * of the record's static a, b or c helper.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FormulaRecord;

public final class FormulaRecordSupplier implements Supplier {
    public final byte selector;

    public final FormulaRecord record;

    public FormulaRecordSupplier(FormulaRecord formulaRecord, byte selector) {
        this.selector = selector;
        this.record = formulaRecord;
    }

    @Override
    public final Object get() {
        byte selector = this.selector;
        FormulaRecord formulaRecord = this.record;
        // Primitive properties are boxed so each case fits the Object return type. Selectors 7 and
        // above, and negative values, all fall through to getFormula.
        switch (selector) {
            case 0:
                return FormulaRecord.c(formulaRecord);
            case 1:
                return Short.valueOf(formulaRecord.getOptions());
            case 2:
                return Boolean.valueOf(formulaRecord.isAlwaysCalc());
            case 3:
                return Boolean.valueOf(formulaRecord.isCalcOnLoad());
            case 4:
                return Boolean.valueOf(formulaRecord.isSharedFormula());
            case 5:
                return FormulaRecord.b(formulaRecord);
            case 6:
                return FormulaRecord.a(formulaRecord);
            default:
                return formulaRecord.getFormula();
        }
    }
}
