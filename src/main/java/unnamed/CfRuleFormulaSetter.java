/*
 * Turns a spreadsheet conditional-formatting rule into a two-argument callback over its formula
 * list. The first argument is the index, and the kind byte picks whether the second argument
 * overwrites an entry, is inserted, or overwrites as a typed STFormula value.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class CfRuleFormulaSetter implements BiConsumer {
    public final byte kind;
    public final CTCfRuleImpl impl;

    public CfRuleFormulaSetter(CTCfRuleImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final void accept(Object obj, Object value) {
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                this.impl.setFormulaArray(index, (String) value);
                return;
            case 1:
                // Kind 1 grows the list instead of overwriting it, so entries from the index
                // onward shift up. For example, inserting at 1 into [A, B] gives [A, new, B].
                this.impl.insertFormula(index, (String) value);
                return;
            default:
                this.impl.xsetFormulaArray(index, (STFormula) value);
                return;
        }
    }
}
