/*
 * Performs the action for kind on target, first casting target to the type that action expects. A
 * target of another type throws ClassCastException, and kinds without a case do nothing.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.audioPlay.KeAudioPlayListener
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.utils.BaseBottomDialogFragment
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref
import java.util.concurrent.ExecutionException

/**
 * Runs one of several small tasks on [target], chosen by [kind].
 */
class TaskRunnable2(
    val target: Any?,
    val kind: Byte,
): Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when(kind.toInt()) {
            0-> {
                val target = target as BaseBottomDialogFragment<*>
                // Returns early so that onInitialize runs only while the view (and its binding) exists.
                if (target.view == null) return
                target.onInitialize() }
            2-> {
                // The binding cast throws unless the fragment's binding is a
                // FragmentBlocksListBinding.
                val target = target as BlocksListFragment
                (target.binding as FragmentBlocksListBinding).layoutHintData.visibility = View.GONE
            }
            4-> {
                val target = target as TextView
                // A null or non-View parent makes this cast throw.
                val parent = target.parent as View
                val width = parent.width
                val layOut = target.layoutParams as ConstraintLayout.LayoutParams
                // Caps the width at a fifth of the parent's current width using integer division, so
                // 1000 px gives 200. The result is 0 if the parent has not been laid out.
                layOut.matchConstraintMaxWidth = width / 5
                layOut.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning layoutParams again requests a layout, so the new limits take effect.
                target.layoutParams = layOut
            }
            5-> {
                val target = target as FragmentActivity
                target.invalidateMenu()
            }
            9-> {
                // Reads element when run executes, so whichever function the reference holds at
                // that moment is called; a null element does nothing.
                val target = target as Ref.ObjectRef<*>
                (target.element as Function0<*>?)?.invoke()
            }
            11-> {
                val target = target as ThreadLocal<Any?>
                // Clears only the calling thread's value, so this must run on the thread that set
                // it.
                target.remove()
            }
            15 -> {
                val target = target as ListenableFuture<*>
                try {
                    // get() blocks the running thread until the future completes. Only
                    // ExecutionException is caught, and in that case KeAudioPlay.player is left
                    // unchanged.
                    val player = target.get() as Player?
                    KeAudioPlay.player = player
                    // A null result still replaces KeAudioPlay.player, and then no listener is
                    // added.
                    player?.addListener(KeAudioPlayListener())
                } catch (e: ExecutionException) {
                    Log.e("TaskRunnable2", "Media controller connection failed", e.cause ?: e)
                }
            }
            21->{
                val target = target as MediaController
                target.release()
            }
        }
    }

}
