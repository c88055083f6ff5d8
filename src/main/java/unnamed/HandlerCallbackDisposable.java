/*
 * Gives a coroutine a handle that cancels one scheduled Runnable: dispose passes the stored
 * runnable to removeCallbacks on the context's d.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerCallbackDisposable implements DisposableHandle {
    public final HandlerContext context;
    public final Runnable runnable;

    public HandlerCallbackDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.context = handlerContext;
        this.runnable = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        HandlerContext handlerContext = this.context;
        handlerContext.d.removeCallbacks(this.runnable);
    }
}
