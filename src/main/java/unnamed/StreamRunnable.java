/*
 * Adapts one of two static calls on UncheckedFilterInputStream, each passed the held stream, to an
 * IORunnable so it can run where IOException may be thrown.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class StreamRunnable implements IORunnable {
    public final byte kind;
    public final UncheckedFilterInputStream stream;

    public StreamRunnable(UncheckedFilterInputStream stream, byte kind) {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void run() throws IOException {
        UncheckedFilterInputStream target;
        // Kind 0 calls g; any other kind calls e.
        switch (this.kind) {
            case 0:
                target = this.stream;
                UncheckedFilterInputStream.g(target);
                return;
            default:
                target = this.stream;
                UncheckedFilterInputStream.e(target);
        }
    }
}
