/*
 * Adapts three static helpers of the unpack200 switch forms to an IntUnaryOperator bound to one
 * OperandManager. The kind byte chooses the helper.
 */
package unnamed;

import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.unpack200.bytecode.OperandManager;
import org.apache.commons.compress.harmony.unpack200.bytecode.forms.LookupSwitchForm;
import org.apache.commons.compress.harmony.unpack200.bytecode.forms.TableSwitchForm;

public final class SwitchFormOperator implements IntUnaryOperator {

    public final byte kind;
    public final OperandManager operandManager;

    public SwitchFormOperator(OperandManager operandManager, byte kind) {
        this.kind = kind;
        this.operandManager = operandManager;
    }

    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        // Kind 0 uses LookupSwitchForm.a, kind 1 LookupSwitchForm.b, and any other kind
        // TableSwitchForm.a. The int argument is passed in and the helper's result is returned
        // unchanged.
        return this.kind != 0 ? this.kind != 1 ? TableSwitchForm.a(this.operandManager, i) : LookupSwitchForm.b(this.operandManager, i) : LookupSwitchForm.a(this.operandManager, i);
    }
}
