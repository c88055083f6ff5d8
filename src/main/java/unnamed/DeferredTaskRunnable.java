/*
 * Bundles up to five captured objects with a kind byte so that one Runnable class can run three
 * different deferred jobs. Each branch casts the slots to the types it needs, so the constructor's
 * slot order must match the kind given. Kind 0 releases an audio track and counts down a shared
 * user counter. Kind 1 runs a work function under optional tracing and reports its outcome. Any
 * other kind hands all five slots to a session-token helper.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.session.SessionToken;
import androidx.tracing.Trace;
import androidx.work.ConfigurationKt$createDefaultTracer$tracer$1;
import androidx.work.Operation;
import androidx.work.Tracer;

import com.google.common.util.concurrent.SettableFuture;

import kotlin.jvm.functions.Function0;

public final class DeferredTaskRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Slot order for kind 0: track, listener, handler, track config, condition
                // variable.
                AudioTrack audioTrack = (AudioTrack) this.first;
                AudioSink.Listener listener = (AudioSink.Listener) this.second;
                Handler handler = (Handler) this.third;
                AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig) this.fourth;
                ConditionVariable conditionVariable = (ConditionVariable) this.fifth;
                // The finally block runs even if flush or release throws, so the listener
                // callback, the condition-variable call and the counter decrement always happen.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The callback is posted only when a listener exists and the handler's looper
                    // thread is still alive; posting to a dead thread would lose it.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new androidx.media3.exoplayer.audio.b(listener, audioTrackConfig));
                    }
                    conditionVariable.c();
                    // The decrement and the zero check happen under one lock, so two releases
                    // finishing together cannot both skip, or both run, the shutdown. The thread
                    // that brings the count to 0 shuts the shared executor down and clears the
                    // reference.
                    synchronized (DefaultAudioSink.l0) {
                        int i = DefaultAudioSink.n0 - 1;
                        DefaultAudioSink.n0 = i;
                        if (i == 0) {
                            DefaultAudioSink.m0.shutdown();
                            DefaultAudioSink.m0 = null;
                        }
                    }
                }
                return;
            case 1:
                Tracer tracer = (Tracer) this.first;
                String str = (String) this.second;
                Function0 function0 = (Function0) this.third;
                MutableLiveData mutableLiveData = (MutableLiveData) this.fourth;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.fifth;
                ((ConfigurationKt$createDefaultTracer$tracer$1) tracer).getClass();
                // Tracing state is read once and kept, so endSection runs only if beginSection
                // did, keeping the sections balanced.
                boolean tracing = Trace.d();
                try {
                    if (tracing) {
                        android.os.Trace.beginSection(Trace.e(str));
                    }
                    // Any Throwable from the work function is caught. The same outcome goes to
                    // both the LiveData and the future: SUCCESS after a normal return, or FAILURE
                    // carrying the throwable.
                    try {
                        function0.invoke();
                        Operation.State.SUCCESS success = Operation.SUCCESS;
                        mutableLiveData.postValue(success);
                        completer.set(success);
                    } catch (Throwable th) {
                        mutableLiveData.postValue(new Operation.State.FAILURE(th));
                        completer.setException(th);
                    }
                } finally {
                    if (tracing) {
                        android.os.Trace.endSection();
                    }
                }
                return;
            default:
                // Every other kind passes the five slots, in order, to SessionToken.a.
                SessionToken.a((Context) this.first, (String) this.second, (MediaSessionCompat.Token) this.third, (MediaControllerCompat) this.fourth, (SettableFuture) this.fifth);
                return;
        }
    }
}
