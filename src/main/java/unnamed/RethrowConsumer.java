/*
 * Adapts a rethrow helper to FailableConsumer. Each accepted value is cast to Throwable and handed
 * to ExceptionUtils.rethrow for kind 0, or to Failable.rethrow for any other kind.
 */
package unnamed;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;

public final class RethrowConsumer implements FailableConsumer {
    public final byte kind;

    public RethrowConsumer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        byte kind = this.kind;
        var throwable = (Throwable) o;
        switch (kind) {
            default:
                Failable.rethrow(throwable);
                break;
            case 0:
                ExceptionUtils.rethrow(throwable);
                break;
        }
    }
}
