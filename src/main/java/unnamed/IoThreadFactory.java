/*
 * Thread factory whose byte code picks the builder: code 0 hands the runnable to
 * ReadAheadInputStream.e, every other code hands it to Tailer.Builder.b, and the returned thread
 * is passed back unchanged.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

public final class IoThreadFactory
        implements ThreadFactory {
    public final byte type;

    public IoThreadFactory(byte b) {
        this.type = b;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0: {
                return ReadAheadInputStream.e(runnable);
            }
        }
        return Tailer.Builder.b(runnable);
    }
}
