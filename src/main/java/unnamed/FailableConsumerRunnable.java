package unnamed;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

/**
 * Turns an index-taking operation into a FailableRunnable by binding its target and an int index.
 * Kind 0 treats the target as a FailableIntConsumer, and any other kind treats it as an array of
 * Functions.FailableRunnable. Each is handed to its library's static helper.
 */
public final class FailableConsumerRunnable implements FailableRunnable {
    public final byte kind;
    public final Object arg;
    public final int index;

    public FailableConsumerRunnable(byte kind, Object arg, int index) {
        this.kind = kind;
        this.arg = arg;
        this.index = index;
    }

    @Override
    public final void run() {
        // The target is cast only inside its branch, so a mismatched kind and target fail when
        // run, not when built.
        int i = this.index;
        Object obj = this.arg;
        switch (this.kind) {
            case 0:
                Failable.l((FailableIntConsumer) obj, i);
                return;
            default:
                Functions.m((Functions.FailableRunnable[]) obj, i);
                return;
        }
    }
}
