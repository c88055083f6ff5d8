/*
 * Runnable that sets a captured AtomicBoolean to true when run. The kind is stored, but both
 * branches make the same set call, so every instance does the same thing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final /* synthetic */ class FlagSetter implements Runnable {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ AtomicBoolean flag;

    public /* synthetic */ FlagSetter(AtomicBoolean flag, byte kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        AtomicBoolean flag = this.flag;
        switch (kind) {
            case 0:
                flag.set(true);
                return;
            default:
                flag.set(true);
        }
    }
}
