/*
 * Turns a PermissionRequestAction that takes a Boolean into a no-argument Kotlin callback. Kind 0
 * calls it with false. Every other kind, such as 1 or -1, calls it with true. Either way Unit is
 * returned so the wrapper fits Function0.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanInvokeAction implements Function0
{
    public final byte kind;
    public final PermissionRequestAction action;
    
    public BooleanInvokeAction(final PermissionRequestAction action, final byte kind) {
        this.kind = kind;
        this.action = action;
    }
    
    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final PermissionRequestAction action = this.action;
        switch (kind) {
            default: {
                action.invoke(Boolean.TRUE);
                return unit;
            }
            case 0: {
                action.invoke(Boolean.FALSE);
                return unit;
            }
        }
    }
}
