/*
 * Implements many unrelated functional interfaces in one class. Each interface method casts the
 * two stored values, first and second, to the types it needs and forwards them, along with its own
 * arguments, to a helper on a library class. Where one method signature belongs to several
 * interfaces, as with accept, apply, get, getAsBoolean, test and onApplyWindowInsets, kind picks
 * the helper, and any kind not listed falls to the else branch. A few methods do their work
 * inline: create wraps a component factory in a trace section, invoke passes media analytics
 * events to a metrics listener, and attachCompleter schedules a block on an executor. A kind
 * paired with first and second values of the wrong types fails with ClassCastException.
 */
package unnamed

import android.os.Trace
import android.view.View
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.work.DirectExecutor
import club.miletor.android.utils.Util
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.kongzue.dialogx.util.views.FitSystemBarUtils
import java.io.File
import java.nio.file.Path
import java.time.chrono.ChronoZonedDateTime
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Function
import java.util.function.LongBinaryOperator
import java.util.function.Supplier
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref.BooleanRef
import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter
import org.apache.commons.collections4.bloomfilter.CellExtractor
import org.apache.commons.collections4.bloomfilter.CountingBloomFilter
import org.apache.commons.collections4.bloomfilter.LongBiPredicate
import org.apache.commons.collections4.bloomfilter.SetOperations
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.filefilter.HiddenFileFilter
import org.apache.commons.io.filefilter.SizeFileFilter
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOQuadFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntFunction
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.TriConsumer
import org.apache.commons.lang3.function.TriFunction
import org.apache.poi.common.usermodel.PictureType
import org.apache.poi.poifs.crypt.dsig.SignatureLine
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFSignatureLine

/**
 * Shared implementation of several functional interfaces; [kind] selects the behaviour
 * where one interface method serves more than one use.
 */
class DispatchingLambda2(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : IOSupplier<Any?>,
    CellExtractor.CellPredicate,
    FailableIntFunction<Any?, Throwable>,
    ComponentFactory<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    FailableBooleanSupplier<Throwable>,
    IOBooleanSupplier,
    OnApplyWindowInsetsListener,
    Functions.FailableSupplier<Any?, Throwable>,
    Functions.FailableRunnable<Throwable>,
    IOBiConsumer<Any?, Any?>,
    IOQuadFunction<Any?, Any?, Any?, Any?, Any?>,
    IOTriConsumer<Any?, Any?, Any?>,
    IOTriFunction<Any?, Any?, Any?, Any?>,
    LongBiPredicate,
    TriConsumer<Any?, Any?, Any?>,
    TriFunction<Any?, Any?, Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    SignatureLine.AddPictureData {

    /**
     * This method serves both IOTriConsumer and TriConsumer. Kind 18 takes the IOTriConsumer path,
     * and every other kind takes the TriConsumer path.
     */
    override fun accept(t: Any?, u: Any?, v: Any?) {
        when (kind.toInt()) {
            18 -> IOTriConsumer.l(first as IOTriConsumer<Any?, Any?, Any?>, second as IOTriConsumer<Any?, Any?, Any?>, t, u, v)
            else -> TriConsumer.h(first as TriConsumer<Any?, Any?, Any?>, second as TriConsumer<Any?, Any?, Any?>, t, u, v)
        }
    }

    /**
     * first must be an XSSFSignatureLine and second the XSSFSheet, and the helper's result is
     * returned as the picture reference.
     */
    override fun addPictureData(data: ByteArray, pictureType: PictureType): String {
        return XSSFSignatureLine.a(first as XSSFSignatureLine, second as XSSFSheet, data, pictureType)
    }

    /**
     * Kind 19 pairs an IOTriFunction with an IOFunction. Every other kind pairs a TriFunction with
     * a java.util.function.Function.
     */
    override fun apply(t: Any?, u: Any?, v: Any?): Any? {
        return when (kind.toInt()) {
            19 -> IOTriFunction.t(first as IOTriFunction<Any?, Any?, Any?, Any?>, second as IOFunction<Any?, Any?>, t, u, v)
            else -> TriFunction.g(first as TriFunction<Any?, Any?, Any?, Any?>, second as Function<Any?, Any?>, t, u, v)
        }
    }

    /**
     * first holds the trace section name and second the component whose own factory builds the
     * instance.
     */
    override fun create(container: ComponentContainer): Any? {
        val sectionName = first as String
        val component = second as Component<*>
        // The finally block ends the section even when the factory throws, which keeps
        // beginSection and endSection balanced on this thread.
        try {
            Trace.beginSection(sectionName)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Kind 9 forwards to FitSystemBarUtils with a RelativePadding. Other kinds expect a BooleanRef
     * and an InsetsCallback.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind.toInt()) {
            9 -> {
                FitSystemBarUtils.a(first as FitSystemBarUtils, second as FitSystemBarUtils.RelativePadding, view, insets)
            }

            else -> {
                val ref = first as BooleanRef
                val handler = second as InsetsCallback
                val util = Util
                // The callback runs only while the ref is false. The same insets object is
                // returned either way, so nothing is consumed here.
                if (!ref.element) handler.invoke(insets)
                insets
            }
        }
    }

    /**
     * As a ListenerSet iteration-finished event, this builds an Events object from the accumulated
     * flags and the collector's eventTimes, then hands it to the listener with the player.
     * Listeners other than MediaMetricsListener throw ClassCastException.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val collector = first as DefaultAnalyticsCollector
        val player = second as Player
        val metricsListener = listener as MediaMetricsListener
        val events = AnalyticsListener.Events(flags, collector.eventTimes)
        metricsListener.onEvents(player, events)
    }

    /**
     * first is the executor that runs the work, and second is the block to run.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val taskExecutor = first as Executor
        val block = second as Function0<*>
        val flag = AtomicBoolean(false)
        val flagListener = AtomicFlagRunnable(flag, 1)
        val executor = DirectExecutor.INSTANCE
        val cancellationFuture: AbstractResolvableFuture<*>? = completer.cancellationFuture
        // The cancellation future may be null, in which case no listener is attached.
        // DirectExecutor runs the listener on whichever thread completes that future.
        cancellationFuture?.addListener(flagListener, executor)
        // The CompleterRunnable receives the same AtomicBoolean that the cancellation listener
        // holds.
        taskExecutor.execute(CompleterRunnable(flag, completer, block, 1))
        return Unit
    }

    /**
     * get serves both IOSupplier and the lang3 FailableSupplier. Kinds 0, 6, 13 and every unlisted
     * kind take a file filter with a Path, while kinds 11, 15 and 16 take function pairs.
     */
    override fun get(): Any? {
        return when (kind.toInt()) {
            0 ->  AgeFileFilter.a(first as AgeFileFilter, second as Path)
            6 -> EmptyFileFilter.a(first as EmptyFileFilter, second as Path)
            11 -> Functions.c(first as Functions.FailableFunction<Any?, Any?, Throwable>, second)
            13 -> HiddenFileFilter.a(first as HiddenFileFilter, second as Path)
            15 -> IOFunction.j(first as IOFunction<Any?, Any?>, second as IOSupplier<Any?>)
            16 -> IOFunction.A(first as IOFunction<Any?, Any?>, second as Supplier<Any?>)
            else -> SizeFileFilter.a(first as SizeFileFilter, second as Path)
        }
    }

    /**
     * Kind 7 uses a lang3 function predicate, kind 8 uses a File with a ChronoZonedDateTime, and
     * all other kinds use a Functions predicate.
     */
    override fun getAsBoolean(): Boolean {
        return when (kind.toInt()) {
            7 -> Failable.q(first as FailablePredicate<Any?, Throwable>, second)
            8 -> FileUtils.t(first as File, second as ChronoZonedDateTime<*>)
            else -> Functions.k(first as Functions.FailablePredicate<Any?, Throwable>, second)
        }
    }

    /**
     * There is one path for every kind, with first cast to a FailableConsumer and second passed as
     * its argument.
     */
    override fun run() {
        Functions.g(first as Functions.FailableConsumer<Any?, Throwable>, second)
    }

    /**
     * This is the cell predicate. Kind 1 uses an ArrayCountingBloomFilter with an IntArray, and
     * other kinds use a LongArray with an IntArray.
     */
    override fun test(index: Int, count: Int): Boolean {
        return when (kind.toInt()) {
            1 -> ArrayCountingBloomFilter.h(first as ArrayCountingBloomFilter, second as IntArray, index, count)
            else -> CountingBloomFilter.e(first as LongArray, second as IntArray, index, count)
        }
    }

    /**
     * Every kind takes this single path, with both stored values as IOBiConsumer.
     */
    override fun accept(t: Any?, u: Any?) {
        IOBiConsumer.f(first as IOBiConsumer<Any?, Any?>, second as IOBiConsumer<Any?, Any?>, t, u)
    }

    /**
     * second must be an object array, and value is passed through as the int argument.
     */
    override fun apply(value: Int): Any? {
        return ArrayUtils.i(first as FailableFunction<Any?, Any?, Throwable>, second as Array<Any?>, value)
    }

    /**
     * first must be an IntArray and second a LongBinaryOperator that is applied with the two
     * longs.
     */
    override fun test(x: Long, y: Long): Boolean {
        return SetOperations.d(first as IntArray, second as LongBinaryOperator, x, y)
    }

    /**
     * The quad function pairs an IOQuadFunction with an IOFunction, whatever the kind.
     */
    override fun apply(t: Any?, u: Any?, v: Any?, w: Any?): Any? {
        return IOQuadFunction.i(first as IOQuadFunction<Any?, Any?, Any?, Any?, Any?>, second as IOFunction<Any?, Any?>, t, u, v, w)
    }
}
