package unnamed;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm button of an alert shown over a dialog destination: kind 1 leaves that destination
 * (ExternalLinkClickHandler kind 0).
 */
public final class DialogConfirmListener implements Function0<Unit> {

    public final NavController controller;
    public final byte kind;

    public DialogConfirmListener(NavController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            controller.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
