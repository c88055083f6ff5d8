/*
 * Supplies a coroutine context for the HTTP engine held in base, chosen by mode. Mode 0 returns
 * the static value d of DefaultIoScheduler; any other mode builds a fresh context around the
 * engine's dispatcher.
 */
package unnamed;

import io.ktor.client.engine.HttpClientEngineBase;
import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.util.CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class EngineContextProvider implements Function0 {
    public final byte mode;
    public final HttpClientEngineBase base;

    public EngineContextProvider(HttpClientEngineBase httpClientEngineBase, byte mode) {
        this.mode = mode;
        this.base = httpClientEngineBase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int i = HttpClientEngineBase.e;
                ((AndroidClientEngine) this.base).f.getClass();
                DefaultScheduler defaultScheduler = Dispatchers.a;
                return DefaultIoScheduler.d;
            default:
                HttpClientEngineBase httpClientEngineBase = this.base;
                int j = HttpClientEngineBase.e;
                // A supervisor job with no parent lets one failed child fail without cancelling
                // its siblings.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1 handler = new CoroutinesUtilsKt$SilentSupervisor$$inlined$CoroutineExceptionHandler$1(CoroutineExceptionHandler.Key.b);
                // Adding contexts keeps one element per key, with the right-hand side winning, so
                // the dispatcher taken from base.b joins after the job and handler, and the name
                // is added last.
                CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, handler).plus((CoroutineDispatcher) httpClientEngineBase.b.getValue());
                return context.plus(new CoroutineName("ktor-android-context"));
        }
    }
}
