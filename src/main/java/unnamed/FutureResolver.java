/*
 * Resolver for CallbackToFutureAdapter. When the adapter supplies a completer, it hands a
 * DeferredTaskRunnable to the stored executor, built from the tracer, tag, block, live data and
 * that completer. attachCompleter returns at once without waiting for the task.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FutureResolver implements CallbackToFutureAdapter.Resolver {
    public final Executor executor;
    public final Tracer tracer;
    public final String tag;
    public final Function0 block;
    public final MutableLiveData liveData;

    public FutureResolver(Executor executor, Tracer tracer, String str, Function0 function0, MutableLiveData mutableLiveData) {
        this.executor = executor;
        this.tracer = tracer;
        this.tag = str;
        this.block = function0;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = this.executor;
        Tracer tracer = this.tracer;
        String str = this.tag;
        Function0 function0 = this.block;
        // Only the runnable receives the completer, so finishing the future is left to it; kind 1
        // selects that runnable's branch. The returned Unit only serves as the adapter's tag
        // object.
        executor.execute(new DeferredTaskRunnable(tracer, str, function0, this.liveData, completer, (byte) 1));
        return Unit.INSTANCE;
    }
}
