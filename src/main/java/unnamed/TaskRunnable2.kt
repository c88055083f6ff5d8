package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.audioPlay.KeAudioPlayListener
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.utils.Utils
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.common.util.concurrent.ListenableFuture
import com.hjq.permissions.core.RequestPermissionDelegateImpl
import com.hjq.permissions.core.RequestPermissionDelegateImplByDangerous
import com.hjq.permissions.core.RequestPermissionDelegateImplBySpecial
import com.hjq.permissions.core.RequestPermissionLogicPresenter
import com.tencent.cos.xml.CosTrackSonarService
import com.tencent.qcloud.track.Constants
import com.tencent.qcloud.track.service.BeaconTrackService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.ExecutionException

/**
 * Runs one of several small tasks on [target], chosen by [kind].
 */
class TaskRunnable2(
    val target: Any?,
    val kind: Byte,
): Runnable {
    /**
     * The kind picks one branch, and each branch casts target to the type it needs, so a target of
     * the wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when(kind.toInt()) {
            0-> {
                val target = target as BaseBottomDialogFragment
                // Returns early so that initView runs only once a binding exists.
                if (target.binding == null) return
                target.initView() }
            1-> { val target = target as BeaconTrackService
                val eventList = ArrayList<String>()
                val dataList = ArrayList<Map<String,String>>()
                // If target.c is null, no file is read and the loop below sends nothing.
                target.c?.let { context ->
                    val sdCardDirectory = File(context.externalCacheDir.toString() + File.separator + Constants.a)
                    var reader: BufferedReader? = null
                    try {
                        reader = BufferedReader(InputStreamReader(FileInputStream(sdCardDirectory)))
                        var line: String?
                        var event = ""
                        // Any "key: value" lines that come before the first "Event code: " line
                        // stay in this map and end up in the first event's data.
                        var data: MutableMap<String,String> = HashMap()
                        while (reader.readLine().also { line = it } != null) {
                            // A new event starts at each "Event code: " line
                            if (line!!.startsWith("Event code: ")) {
                                if (!event.isEmpty()) {
                                    eventList.add(event)
                                    dataList.add(data)
                                    data = HashMap()
                                }
                                // 12 is the length of "Event code: ", so "Event code: open" gives
                                // "open".
                                event = line!!.substring(12)
                            } else if (line!!.contains(": ")) {
                                // A limit of 2 keeps values that contain ": " whole, so "url: a:
                                // b" gives the key "url" and the value "a: b".
                                val parts = line!!.split(": ".toRegex(), limit = 2).toTypedArray()
                                // If a key repeats within one event, the later value wins.
                                data[parts[0]] = parts[1]
                            }
                        }
                        // The last event has no following header line to flush it, so it is added
                        // here.
                        if (!event.isEmpty()) {
                            eventList.add(event)
                            dataList.add(data)
                        }
                    } catch (e: IOException) {
                        // Events completed before the error are still sent. The event in progress
                        // is dropped.
                        Log.e("FileUtils", "Error reading event from file", e)
                    } finally {
                        try {
                            if (reader != null) {
                                reader.close()
                            }
                        } catch (e: IOException) {
                            Log.e("FileUtils", "Error closing BufferedReader", e)
                        }
                        // The file is deleted even after a read error, so its events are sent at
                        // most once and are lost if reading failed.
                        if (sdCardDirectory.exists() && !sdCardDirectory.delete()) {
                            Log.e("FileUtils", "Error deleting file")
                        }
                    }
                }
                // Events are sent only after the reader is closed and the file handled, in the
                // order they appear in the file.
                for (i in eventList.indices) {
                    target.c(eventList[i], dataList[i])
                }
            }
            2-> {
                val target = target as BlocksListFragment
                (target.binding as FragmentBlocksListBinding).loadingView.visibility = View.GONE
            }
            3-> {
                val target = target as CarouselLayoutManager
                target.C0()
            }
            4-> {
                val target = target as TextView
                val parent = target.parent as View
                val width = parent.width
                val layOut = target.layoutParams as ConstraintLayout.LayoutParams
                // Sets P to a fifth of the parent's current width using integer division, so 1000
                // px gives 200. The result is 0 if the parent has not been laid out.
                layOut.P = width / 5
                layOut.width = ViewGroup.LayoutParams.WRAP_CONTENT
                target.layoutParams = layOut
            }
            5-> {
                val target = target as FragmentActivity
                target.invalidateMenu()
            }
            6 -> {
                val target = target as ComponentDialog
                ComponentDialog.b(target)
            }
            7 -> {
                val target = target as CosTrackSonarService
                CosTrackSonarService.a(target)
            }
            8-> {
                val target = target as DefaultAnalyticsCollector
                target.r(target.k(), 1028, ListenerEvent(4.toByte()))
                target.f.d()
            }
            9-> {
                val target = target as Ref.ObjectRef<*>
                (target.element as Function0<*>?)?.invoke()
            }
            10-> {
                val target = target as ArrayList<View>
                FragmentTransition.a(target, 4)
            }
            11-> {
                val target = target as ThreadLocal<Any?>
                target.remove()
            }
            12 -> {
                val target = target as FailableRunnable<*>
                Failable.e(target)
            }
            13 -> {
                val target = target as FragmentManager
                // Only checks that each listener is non-null
                for (listener in target.o as ArrayList<FragmentManager.OnBackStackChangedListener?>) {
                    listener!!
                }
            }
            14 -> {
                val target = target as Functions.FailableRunnable<*>
                Functions.l(target)
            }
            15 -> {
                val target = target as ListenableFuture<*>
                // get() blocks until the future completes. On ExecutionException,
                // KeAudioPlay.player keeps its previous value.
                try {
                    // A null result sets player to null and adds no listener.
                    val player = target.get() as Player?
                    KeAudioPlay.player = player
                    player?.addListener(KeAudioPlayListener())
                } catch (e: ExecutionException) {}
            }
            16 -> {
                val target = target as Job?
                target?.e(null)
            }
            17 -> {
                val target = target as ByteArrayInputStream
                Utils.b(target)
            }
            18-> {
                val target = target as LottieDrawable
                val semaphore  = target.W
                val compositionLayer = target.q
                // Returns without touching the semaphore when there is no composition layer.
                if (compositionLayer == null) {
                    return
                }
                try {
                    // The call on compositionLayer runs while W is held.
                    semaphore.acquire()
                    compositionLayer.q(target.c.c())
                }
                catch (e : InterruptedException) {}
                finally {
                    semaphore.release()
                }
            }
            19->{
                val target = target as LottieTask<*>
                target.c()
            }
            20->{
                val target = target as MaterialButton
                target.q()
            }
            21->{
                val target = target as MediaController
                target.release()
            }
            22->{
                val target = target as MediaSessionService
                MediaSessionService.d(target)
            }
            23->{
                val target = target as MaterialBackOrchestrator
                target.a(true)
            }
            24->{
                val target = target as ProcessLifecycleOwner
                val registry  = target.g
                // ON_PAUSE is sent only when c is 0. ON_STOP needs b to be 0 and d to be set as
                // well, so a stop never comes before its pause.
                if (target.c == 0) {
                    target.d = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (target.b == 0 && target.d) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    target.e = true
                }
            }
            25 ->{
                val target = target as RequestPermissionDelegateImpl
                target.handlerPermissionCallback()
            }
            26 -> {
                val target = target as RequestPermissionDelegateImplByDangerous
                target.handlerPermissionCallback()
            }
            27 -> {
                val target = target as RequestPermissionDelegateImplBySpecial
                RequestPermissionDelegateImplBySpecial.a(target)
            }
            28 -> {
                val target = target as Activity
                RequestPermissionLogicPresenter.a(target)
            }
            else -> {
                val target = target as RequestPermissionLogicPresenter
                RequestPermissionLogicPresenter.c(target)
            }
        }
    }

}
