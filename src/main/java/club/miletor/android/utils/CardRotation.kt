/*
 * Flips a view in two chained phases: a direction-specific out animation plays first, and when it
 * ends the hidden layers turn invisible, the shown layers turn visible, and an overshooting in
 * animation starts. The start callback fires when the out phase begins, and the end callback fires
 * when the in phase finishes.
 */
package club.miletor.android.utils

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator

import club.miletor.android.R

object CardRotation {

    /**
     * 赛博玩法，卡片旋转
     * view 旋转对象
     * hiddenViews 需要隐藏的图层
     * shownViews 需要显示的图层
     * dir 旋转方向
     * onStartCallback 出场动画开始时的回调
     * onEndCallback 入场动画结束时的回调
     */
    fun cardRotationAnimation(
        context: Context,
        view: View,
        hiddenViews: ArrayList<View>,
        shownViews: ArrayList<View>,
        dir: CardRotationDir,
        onStartCallback: (view: View) -> Unit,
        onEndCallback: (view: View) -> Unit
    ) {
        /**
         * 一定要设置这个距离，单位是像素
         * 目前写死的是1万左右
         */
        val distance = 10000 * context.resources.displayMetrics.density
        // The distance is 10000 times the display density, for example 30000 on a density-3
        // screen; a large distance limits perspective stretching during the 3D turn.
        view.cameraDistance = distance
        view.cameraDistance = distance
        // Both animators are built before either starts, so the out listener can start the in
        // animator it captures.
        val animatorFlipIn = AnimatorInflater.loadAnimator(
            context, when (dir) {
                CardRotationDir.LEFT -> R.animator.card_left_in
                CardRotationDir.RIGHT -> R.animator.card_right_in
            }
        )
        animatorFlipIn.apply {
            // A tension of 1.5 makes the card swing past its final angle before settling.
            interpolator = OvershootInterpolator(1.5f)
            setTarget(view)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onEndCallback(view)
                }

            })
        }

        val mRightOutSet = AnimatorInflater.loadAnimator(context, when (dir) {
            CardRotationDir.LEFT -> R.animator.card_left_out
            CardRotationDir.RIGHT -> R.animator.card_right_out
        })
        mRightOutSet.apply {
            setTarget(view)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {

                    /**
                     * 完成操作后
                     * 隐藏与显示图层
                     */
                    hiddenViews.forEach {
                        // INVISIBLE keeps each hidden layer's layout space, so the card keeps its
                        // size while the faces swap.
                        it.visibility = View.INVISIBLE
                    }

                    shownViews.forEach {
                        it.visibility = View.VISIBLE
                    }
                    /**
                     * 执行入的动画
                     */
                    animatorFlipIn.start()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    onStartCallback(view)
                }

            })
        }
        // Only the out phase is started here; the in phase is started from the out animator's end
        // listener.
        mRightOutSet.start()
    }

    /**
     * Picks which pair of left or right animator resources drives the flip.
     */
    enum class CardRotationDir {
        LEFT,
        RIGHT
    }
}
