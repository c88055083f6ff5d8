/*
 * Bundles several unrelated deferred actions into one Runnable. A byte code picks the action, and
 * two untyped slots carry its operands. run() casts the slots to the types the chosen case expects
 * and calls into the objects they hold. The actions include applying a computed list diff to an
 * adapter, pushing a tracker's state to constraint listeners, resuming a coroutine, handing over a
 * loaded font and moving a serial executor on to its next task. All fields are final, so an
 * instance can be posted to a handler or executor as it is.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.media3.common.util.Util;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.TransactionExecutor;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;

import com.drake.brv.BindingAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

public final class ActionRunnable implements Runnable {
    public final byte type;
    /**
     * Which class each slot must hold depends on type. Nothing is checked when the object is
     * built, so a mismatched pair only shows up as a ClassCastException once run() reaches that
     * case.
     */
    public final Object first, second;

    public ActionRunnable(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /** Action 0: hands the view holder to the callback. */
    public ActionRunnable(Function1 callback, EditorArticleViewHolder viewHolder) {
        this(callback, viewHolder, (byte) 0);
    }

    @Override
    public final void run() {
        // Types 0, 3, 7, 14, 20, 22 and 23 pick a case. Any other value does nothing.
        switch (this.type) {
            // The callback receives the holder, and its return value is dropped.
            case 0:
                ((Function1) this.first).invoke((EditorArticleViewHolder) this.second);
                return;
            case 3:
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) this.first;
                BindingAdapter bindingAdapter = (BindingAdapter) this.second;
                Lazy adapterLazy = BindingAdapter.mainHandler;
                // The diff arrives already computed; this step only turns it into insert, remove,
                // move and change notifications on the adapter.
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(bindingAdapter));
                return;
            case 7:
                List list = (List) this.first;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.second;
                Iterator it = list.iterator();
                // Every listener gets the same tracker value, in list order; an empty list does
                // nothing. Each element must be a ConstraintListener, or the cast throws.
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).onConstraintChanged(constraintTracker.getState());
                }
                return;
            case 14:
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.first;
                HandlerContext handlerContext = (HandlerContext) this.second;
                // Resumes the waiting coroutine with Unit on the current thread instead of
                // dispatching it again; the continuation is expected to belong to this handler
                // context.
                continuation.resumeUndispatched(handlerContext, Unit.INSTANCE);
                return;
            case 20:
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved((Typeface) this.second);
                return;
            case 22:
                Runnable runnable2 = (Runnable) this.first;
                TransactionExecutor executor = (TransactionExecutor) this.second;
                // The finally block calls executor.scheduleNext() even when the runnable throws, and the
                // exception still propagates afterwards.
                try {
                    runnable2.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 23:
                SettableFuture settableFuture = (SettableFuture) this.first;
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                int utilValue2 = Util.SDK_INT;
                // If the first future was cancelled, the cancel is passed on to the second without
                // interrupting it; a future that is not cancelled leaves the second untouched.
                if (settableFuture.isCancelled()) {
                    listenableFuture.cancel(false);
                    return;
                }
                return;
        }
    }
}
