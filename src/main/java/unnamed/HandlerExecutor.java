/*
 * Presents either an Android Handler or a media3 HandlerWrapper through the Executor interface, so
 * code that takes an Executor can hand tasks to it.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte selector;

    /**
     * Its type must match the selector, a Handler for 0 and 1 and a HandlerWrapper otherwise, or
     * execute throws ClassCastException.
     */
    public final Object target;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.selector) {
            case 0:
                ((Handler) this.target).post(runnable);
                return;
            case 1:
                ((Handler) this.target).post(runnable);
                return;
            default:
                ((HandlerWrapper) this.target).g(runnable);
                return;
        }
    }

    public HandlerExecutor(Object obj, byte b) {
        this.selector = b;
        this.target = obj;
    }
}
