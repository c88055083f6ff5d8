/*
 * Passes the insets of each frame of an inset animation to callback, then the root insets of
 * layout once the animation ends. The shared ref is true from onPrepare until onEnd, so whoever
 * holds it can tell that an animation is running.
 */
package club.miletor.android.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

class KeyboardPaddingCallback(
    private val ref: Ref.BooleanRef,
    private val callback: (WindowInsetsCompat) -> Unit,
    private val layout: ConstraintLayout
) :
    WindowInsetsAnimationCompat.Callback(0) {

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        ref.element = false
        ViewCompat.getRootWindowInsets(layout)?.let {
            callback(it)
        }
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        ref.element = true
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {

        callback(insets)
        return insets
    }

}
