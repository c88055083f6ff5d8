/*
 * Creates threads for an executor. Every thread gets the same fixed name and the daemon flag
 * chosen at construction, and a daemon thread does not keep the JVM alive once the other threads
 * end.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class DaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;

    public final String threadName;

    public DaemonThreadFactory(String str, boolean z) {
        this.threadName = str;
        this.daemon = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        byte[] unused = Util.EMPTY_BYTE_ARRAY;
        Thread thread = new Thread(runnable, this.threadName);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
