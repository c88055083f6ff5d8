package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.session.MediaBrowser;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.TransactionExecutor;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.BaseConstraintController$track$1$listener$1;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.CancelWorkRunnable;

import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;

import com.drake.brv.BindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.skydoves.balloon.Balloon;

import java.io.BufferedReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.android.HandlerContext;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.store.Cursor;
import org.apache.xmlbeans.impl.tool.CodeGenUtil;

/**
 * Runs one of many actions chosen by type, with first and second as that action's arguments. Each
 * case casts them to its own types, so a mismatched type and argument pair throws
 * ClassCastException only when run, not when built.
 */
public final class ActionRunnable implements Runnable {
    public final byte type;
    public final Object first, second;

    public ActionRunnable(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor always selects action 13. The transition implementation is accepted but not
     * stored; only the container and the rectangle reach the call.
     */
    public ActionRunnable(FragmentTransitionImpl transitionImpl, View container, Rect localRect) {
        this.type = 13;
        this.first = container;
        this.second = localRect;
    }

    @Override
    public final void run() {
        // Types 0 to 25 pick a case. Any other value falls to the default case, which expects
        // first to be a video event dispatcher and second a String.
        switch (this.type) {
            case 0:
                ((Function1) this.first).invoke((EditorArticleViewHolder) this.second);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                String str = (String) this.second;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int utilValue = Util.a;
                audioRendererEventListener.b(str);
                return;
            case 2:
                Balloon.e((Balloon) this.first, (View) this.second);
                return;
            case 3:
                DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) this.first;
                BindingAdapter bindingAdapter = (BindingAdapter) this.second;
                Lazy adapterLazy = BindingAdapter.x;
                diffResult.b(new AdapterListUpdateCallback(bindingAdapter));
                return;
            case 4:
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
                // The work id is passed on as its string form, not as the UUID itself.
                String uuid = ((UUID) this.second).toString();
                CancelWorkRunnable.a(workManagerImpl, uuid);
                return;
            case 5:
                CodeGenUtil.b((BufferedReader) this.first, (StringBuilder) this.second);
                return;
            case 6:
                VideoSink.Listener listener = (VideoSink.Listener) this.second;
                Assertions.i((Object) null);
                listener.b();
                return;
            case 7:
                List list = (List) this.first;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.second;
                Iterator it = list.iterator();
                // Every listener gets the same tracker value, in list order; an empty list does
                // nothing. Each element must be the BaseConstraintController listener type, or the
                // cast throws.
                while (it.hasNext()) {
                    ((BaseConstraintController$track$1$listener$1) ((ConstraintListener) it.next())).a(constraintTracker.e);
                }
                return;
            case 8:
                Cursor.Y1((Cursor) this.first, this.second);
                return;
            case 9:
                Cursor.y2((Cursor) this.first, (XmlCursor.XmlBookmark) this.second);
                return;
            case 10:
                Cursor.p2((Cursor) this.first, (Map) this.second);
                return;
            case 11:
                Cursor.i2((Cursor) this.first, (Collection) this.second);
                return;
            case 12:
                ((DefaultSpecialEffectsController) this.first).a((SpecialEffectsController.Operation) this.second);
                return;
            case 13:
                FragmentTransitionImpl.j((View) this.first, (Rect) this.second);
                return;
            case 14:
                CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.first;
                HandlerContext handlerContext = (HandlerContext) this.second;
                int handlerContextValue = HandlerContext.g;
                continuation.D(handlerContext, Unit.INSTANCE);
                return;
            case 15:
                MaterialButton materialButton = (MaterialButton) this.first;
                Runnable runnable = (Runnable) this.second;
                int[] stateSet = MaterialButton.Q;
                // The runnable always runs before any layout change below, so it sees the button's
                // layout params as they were.
                runnable.run();
                LinearLayout.LayoutParams layoutParams = materialButton.A;
                // Layout params saved in A are applied once and then cleared. A later run with A
                // null only requests layout.
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.A = null;
                    materialButton.x = -2.14748365E9f;
                }
                materialButton.requestLayout();
                return;
            case 16:
                MediaBrowser.b((Consumer) this.first, (MediaBrowser.Listener) this.second);
                return;
            case 17:
                NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.first;
                ((BandwidthNetworkListener) this.second).onNetworkTypeChanged(networkTypeObserver.b());
                return;
            case 18:
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.second;
                Processor processor = (Processor) this.first;
                String processorTag = Processor.l;
                // processor.j is iterated while holding processor.k, so code that takes the same
                // lock cannot change it during notification. Every listener receives the same id
                // with false.
                synchronized (processor.k) {
                    Iterator listenerIterator = processor.j.iterator();
                    while (listenerIterator.hasNext()) {
                        ((ExecutionListener) listenerIterator.next()).d(workGenerationalId, false);
                    }
                }
                return;
            case 19:
                ReadAheadInputStream.b((ReadAheadInputStream) this.first, (byte[]) this.second);
                return;
            case 20:
                ((ResourcesCompat.FontCallback) this.first).c((Typeface) this.second);
                return;
            case 21:
                ((TimeLimiter) this.first).b.a((StartStopToken) this.second, 3);
                return;
            case 22:
                Runnable runnable2 = (Runnable) this.first;
                TransactionExecutor executor = (TransactionExecutor) this.second;
                // The finally block calls executor.a() even when the runnable throws, and the
                // exception still propagates afterwards.
                try {
                    runnable2.run();
                    return;
                } finally {
                    executor.a();
                }
            case 23:
                SettableFuture settableFuture = (SettableFuture) this.first;
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                int utilValue2 = Util.a;
                // Cancellation is passed on only from settableFuture to listenableFuture, with
                // mayInterruptIfRunning false. An uncancelled settableFuture leaves
                // listenableFuture untouched.
                if (settableFuture.isCancelled()) {
                    listenableFuture.cancel(false);
                    return;
                }
                return;
            case 24:
                VideoRendererEventListener.EventDispatcher eventDispatcher2 = (VideoRendererEventListener.EventDispatcher) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                VideoRendererEventListener videoRendererEventListener = eventDispatcher2.b;
                int utilValue3 = Util.a;
                videoRendererEventListener.onVideoSizeChanged(videoSize);
                return;
            case 25:
                VideoRendererEventListener.EventDispatcher eventDispatcher3 = (VideoRendererEventListener.EventDispatcher) this.first;
                Exception exc = (Exception) this.second;
                VideoRendererEventListener videoRendererEventListener2 = eventDispatcher3.b;
                int utilValue4 = Util.a;
                videoRendererEventListener2.p(exc);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher4 = (VideoRendererEventListener.EventDispatcher) this.first;
                String value = (String) this.second;
                VideoRendererEventListener videoRendererEventListener3 = eventDispatcher4.b;
                int utilValue5 = Util.a;
                videoRendererEventListener3.a(value);
                return;
        }
    }
}
