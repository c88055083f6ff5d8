/*
 * Handles one tap-driven swap in a LaTeX block. When the fade-out it is attached to ends, it flips
 * the holder between its hint and its formula. It then starts the fade-in it was given. The
 * holder's colors and styles are carried along so that the restored look matches the block's own
 * settings.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import club.miletor.android.App
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.vibrate2

class HintAnimatorListener(
    private val holder: UneditedLaTexViewHolder,
    private val backgroundColor: Int?,
    private val boardColor: Int?,
    private val gradientStyle: BlockBackGroundStyle,
    private val frameStyle: BlockBackFrameStyle,
    private val animator: ObjectAnimator
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator, isReverse: Boolean) {
        // If the hint is visible, the formula was hidden, so -2 brings the formula back; otherwise
        // -1 shows the hint.
        val status = if (holder.hintView.visibility == View.VISIBLE) {
            -2
        } else {
            -1
        }
        holder.updateBackground(
            status,
            backgroundColor, boardColor, gradientStyle, frameStyle
        )
        // The "this." prefix selects the stored fade-in, because the parameter of the same name is
        // the fade-out that has just ended.
        this.animator.start()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        //震动
        App.currentActivity.vibrate2(20L)
    }
}
