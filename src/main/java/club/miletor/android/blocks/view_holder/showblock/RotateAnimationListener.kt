/*
 * Listens to a view animation and, when it ends, attaches a RotateEndAnimatorListener to the
 * holder's fadeOutAnimator and starts that fade-out; start and repeat events do nothing.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.view.View
import android.view.animation.Animation

class RotateAnimationListener(
    private val angle: Float,
    private val v: View,
    private val optionHodler: UneditedOptionViewHolder
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {

    }

    /**
     * The listener is added to the holder's shared animator each time this runs, and that animator
     * instance is reused on every start.
     */
    override fun onAnimationEnd(animation: Animation?) {
        optionHodler.fadeOutAnimator.apply {
            addListener(RotateEndAnimatorListener(angle, v, optionHodler))
            start()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
