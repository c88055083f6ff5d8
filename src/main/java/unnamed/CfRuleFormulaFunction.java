/*
 * Maps an Integer index to a formula of a CTCfRuleImpl through a Function. Kind 0 returns the
 * formula as a string, kind 1 returns its XML-typed form, and any other kind inserts a new formula
 * at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class CfRuleFormulaFunction implements Function {
    public final byte kind;
    public final CTCfRuleImpl impl;

    public CfRuleFormulaFunction(CTCfRuleImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.impl.getFormulaArray(((Integer) obj).intValue());
            case 1:
                return this.impl.xgetFormulaArray(((Integer) obj).intValue());
            default:
                return this.impl.insertNewFormula(((Integer) obj).intValue());
        }
    }
}
