/*
 * CloseableConsumer chosen by kind. Kind 0 closes the given Closeable directly and lets its
 * IOException propagate; any other kind passes it to the static CloseableConsumer.a instead.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.apache.commons.compress.archivers.examples.CloseableConsumer;

public final class ClosingConsumer implements CloseableConsumer {
    public final byte kind;

    public ClosingConsumer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Closeable closeable) throws IOException {
        switch (this.kind) {
            case 0:
                closeable.close();
                return;
            default:
                CloseableConsumer.a(closeable);
                return;
        }
    }
}
