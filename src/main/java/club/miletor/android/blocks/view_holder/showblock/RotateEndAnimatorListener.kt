/*
 * Follows the holder's fade-out: when it starts it calls vibrate2 with 20L, and when it ends it
 * rebuilds the option rows and starts fadeInAnimator so the new rows fade back in.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import club.miletor.android.vibrate2

class RotateEndAnimatorListener(
    private val angle: Float,
    private val v: View,
    private val optionHodler: UneditedOptionViewHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        val init = UneditedOptionViewHolder.DEFAULT_POSITION
        // Passing init as false locks the container's current height, and passing null for
        // reversed makes renderOptions clear every isChecked flag and reshuffle when
        // shuffleOptions is set.
        optionHodler.renderOptions(false, angle, null)
        optionHodler.fadeInAnimator.start()

    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        vibrate2(v.context, 20L)

    }
}
