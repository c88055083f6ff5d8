/*
 * A floating image button for a FrameLayout parent that turns touches into a tap, a long press
 * followed by a drag, or a slide out to one of four sides, and reports each through the callback
 * properties. A press makes the view opaque and starts a delayed check that can switch the gesture
 * into drag mode. Moves then either reposition the view through its layout margins or update the
 * four directional ratio flags and their callbacks. A release either snaps a dragged view back
 * inside the spacing rectangle or resolves the click or slide. Afterwards the view fades to
 * idleAlpha unless onTouchUp returns true.
 */
package club.miletor.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SizeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs
import kotlin.math.tan

/**
 * The view has only a (Context, Int) constructor, so it can be created from code but not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class MenuImageView(context: Context, val menuWidth: Int) : AppCompatImageView(
    context
) {

    companion object {
        /**
         * Ratio sent to an active directional callback when the finger lifts, as 0f. Move and
         * cancel send null instead.
         */
        private const val NO_STATE = 0
    }

    /**
     * Touch point inside the view at press time. A drag subtracts it so the same spot of the view
     * stays under the finger.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Screen position at press time. It is the baseline for the half-size movement threshold and
     * for the deltas passed to longMoveClick.
     */
    private var downRawX: Float = 0f
    private var downRawY: Float = 0f

    /**
     * Latest screen position, updated on every move, so the delayed long-press check can see how
     * far the finger has gone.
     */
    private var rawX: Float = 0f
    private var rawY: Float = 0f

    /**
     * touchActive is true from press until release or cancel. dragging is true only after the
     * long-press check has succeeded.
     */
    private var touchActive = false
    private var dragging = false

    /**
     * Pending long-press check. It is null when the view has no lifecycle owner, and in that case
     * a drag can never start.
     */
    private var longClickJob: Job? = null

    /**
     * Each flag records that its ratio callback last got a non-null value. A callback is then
     * reset with null or 0 only once, not on every move.
     */
    private var upRatioActive = false
    private var downRatioActive = false
    private var leftRatioActive = false
    private var rightRatioActive = false

    private val idleAlpha = 0.4f
    private val longClickDelay: Short = 500
    /**
     * Distance past the view's edge that counts as a full slide. Ratios are measured against it.
     */
    private val slideDistance = SizeUtils.dp2px(72f)

    /**
     * Insets of the rectangle inside the parent that a dragged view is animated back into on
     * release.
     */
    val spaceLeft = SizeUtils.dp2px(24f)
    val spaceTop = SizeUtils.dp2px(24f)
    val spaceRight = SizeUtils.dp2px(24f)
    val spaceBottom = SizeUtils.dp2px(24f)

    /**
     * Returns the parent's screen position. It stays [0, 0] when the parent is not a FrameLayout.
     */
    private fun getParentLocationOnScreen(): IntArray {
        val locations = intArrayOf(0, 0)
        val parentView = parent as? FrameLayout
        parentView?.getLocationOnScreen(locations)
        return locations
    }

    var longClick: (MenuImageView.() -> Unit) = {}
    /**
     * Called on every drag move with the screen-pixel offset from the press point.
     */
    var longMoveClick: (MenuImageView.(dx: Float?, dy: Float?) -> Unit) =
        { _: Float?, _: Float? -> }
    var onClick: (MenuImageView.() -> Unit) = {}

    var onUpClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }

    var onUpRatioClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }
    var onDownClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }

    var onLeftRatioClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }
    var onLeftClick: (MenuImageView.() -> Unit) = {}

    var onRightRatioClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }
    var onRightClick: (MenuImageView.() -> Unit) = {}

    var onDownRatioClick: (MenuImageView.(ratio: Float?) -> Unit) = { _: Float? -> }

    var onSlideEnd: MenuImageView.() -> Unit = {}
    /**
     * Returning true skips the fade back to idleAlpha after release or cancel.
     */
    var onTouchUp: MenuImageView.() -> Boolean = { false }

    /**
     * Receives the view's final left and top (margin plus translation) after a drag's snap-back
     * animation ends.
     */
    var moveLocation: (x: Int?, y: Int?) -> Unit = { _, _ -> }


    /**
     * animate() returns the same ViewPropertyAnimator for the view. The start delay set here
     * therefore carries over to the animation built below, and cancel() stops any fade already
     * running.
     */
    fun changeDisState(state: MenuDisState, duration: Long, startDelay: Long) {
        this.animate().setStartDelay(startDelay).cancel()
        // Visibility is set first so that a view hidden by an earlier HIDE becomes visible again
        // before it fades.
        this.visibility = VISIBLE
        when (state) {
            MenuDisState.SHOW -> {
                this.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@MenuImageView.alpha = 1f
                        }
                    })
            }

            MenuDisState.CR -> {
                this.animate()
                    .alpha(idleAlpha)
                    .setDuration(duration)
                    .setListener(null)
            }

            MenuDisState.HIDE -> {
                this.animate()
                    .alpha(0f)
                    .setDuration(duration)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@MenuImageView.alpha = 0f
                            this@MenuImageView.visibility = GONE
                        }
                    })
            }
        }
    }

    /**
     * The view starts semi-transparent, the same state CR fades back to.
     */
    init {
        this.alpha = idleAlpha
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Becomes fully opaque at once. Zero duration and zero delay also cancel any
                // pending delayed fade from an earlier release.
                changeDisState(MenuDisState.SHOW, 0L, 0L)
                downX = event.x
                downY = event.y
                downRawX = event.rawX
                downRawY = event.rawY

                rawX = event.rawX
                rawY = event.rawY
                touchActive = true
                dragging = false
                // A press held in place long enough turns into a drag
                longClickJob = this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                    delay(longClickDelay.toLong())
                    // Checked and set on the main thread, where a release resets them, so a
                    // release during the delay is never undone.
                    withContext(Dispatchers.Main) {
                        if (touchActive) {
                            // Moving at least half the width or half the height before the delay
                            // ends keeps the gesture a slide and never turns it into a drag.
                            if (abs(rawX - downRawX) < width / 2 && abs(rawY - downRawY) < height / 2) {
                                dragging = true
                                this@MenuImageView.longClick()
                            }
                        }
                    }
                }
                // Returning true on press claims the gesture, so this view receives the following
                // move, up and cancel events.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY
                if (dragging) {
                    val parentLocations = getParentLocationOnScreen()
                    // The new left margin puts the press point back under the finger. Translation
                    // is subtracted because it is added on top of the margin when the view is
                    // drawn.
                    val x = event.rawX.toInt() - parentLocations[0] - translationX.toInt() - downX.toInt()
                    val y = event.rawY.toInt() - parentLocations[1] - translationY.toInt() - downY.toInt()
                    val lp = this.layoutParams as FrameLayout.LayoutParams
                    lp.leftMargin = x
                    lp.topMargin = y
                    // Margins are measured from the parent's top-left only with this gravity.
                    lp.gravity = Gravity.START.or(Gravity.TOP)
                    this.layoutParams = lp
                    this.longMoveClick(rawX - downRawX, rawY - downRawY)
                } else {
                    // Slide direction is decided by which 45° sector around the view the touch is in
                    val tan = abs(tan(Math.toRadians(45.0)) * event.y)
                    // Back within half the view size of the press point, so every active direction
                    // is cleared.
                    if (abs(event.rawX - downRawX) < width / 2 && abs(event.rawY - downRawY) < height / 2) {
                        if (upRatioActive) {
                            upRatioActive = false
                            this.onUpRatioClick(null)
                        }
                        if (downRatioActive) {
                            downRatioActive = false
                            this.onDownRatioClick(null)
                        }
                        if (leftRatioActive) {
                            leftRatioActive = false
                            this.onLeftRatioClick(null)
                        }
                        if (rightRatioActive) {
                            rightRatioActive = false
                            this.onRightRatioClick(null)
                        }
                    } else if (-tan < event.x && event.x < width + tan) {
                        if (event.y < 0) {
                            upRatioActive = true
                            // The up and down ratios are not clamped and can grow past 1 as the
                            // finger moves further out.
                            this.onUpRatioClick(abs(event.y) / slideDistance)
                            if (downRatioActive) {
                                downRatioActive = false
                                this.onDownRatioClick(null)
                            }
                            if (leftRatioActive) {
                                leftRatioActive = false
                                this.onLeftRatioClick(null)
                            }
                            if (rightRatioActive) {
                                rightRatioActive = false
                                this.onRightRatioClick(null)
                            }
                        } else if (event.y > height) {
                            downRatioActive = true
                            this.onDownRatioClick(abs(event.y - height) / slideDistance)
                            if (upRatioActive) {
                                upRatioActive = false
                                this.onUpRatioClick(null)
                            }
                            if (leftRatioActive) {
                                leftRatioActive = false
                                this.onLeftRatioClick(null)
                            }
                            if (rightRatioActive) {
                                rightRatioActive = false
                                this.onRightRatioClick(null)
                            }
                        } else {
                            if (upRatioActive) {
                                upRatioActive = false
                                this.onUpRatioClick(null)
                            }
                            if (downRatioActive) {
                                downRatioActive = false
                                this.onDownRatioClick(null)
                            }
                            if (leftRatioActive) {
                                leftRatioActive = false
                                this.onLeftRatioClick(null)
                            }
                            if (rightRatioActive) {
                                rightRatioActive = false
                                this.onRightRatioClick(null)
                            }
                        }
                    } else if (event.x < -tan && event.x < 0) {
                        leftRatioActive = true
                        // Clamped to at most 1. Example: slideDistance 216 and x = -300 give 1.39,
                        // which becomes 1.
                        this.onLeftRatioClick((abs(event.x) / slideDistance).takeIf { it < 1f } ?: 1f)
                        if (upRatioActive) {
                            upRatioActive = false
                            this.onUpRatioClick(null)
                        }
                        if (downRatioActive) {
                            downRatioActive = false
                            this.onDownRatioClick(null)
                        }
                        if (rightRatioActive) {
                            rightRatioActive = false
                            this.onRightRatioClick(null)
                        }
                    } else if (event.x > width + tan && event.x > width) {
                        rightRatioActive = true
                        this.onRightRatioClick((abs(event.x - width) / slideDistance).takeIf { it < 1f } ?: 1f)
                        if (upRatioActive) {
                            upRatioActive = false
                            this.onUpRatioClick(null)
                        }
                        if (downRatioActive) {
                            downRatioActive = false
                            this.onDownRatioClick(null)
                        }
                        if (leftRatioActive) {
                            leftRatioActive = false
                            this.onLeftRatioClick(null)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (touchActive) {
                    if (dragging) {
                        // Animate the view back inside the parent's spacing bounds
                        val parentLawY = (this.parent as? FrameLayout)?.height ?: 0
                        val parentLawX = (this.parent as? FrameLayout)?.width ?: 0
                        val rectF = Rect(
                            spaceLeft,
                            spaceTop,
                            parentLawX - spaceRight,
                            parentLawY - spaceBottom
                        )
                        val layoutParamsLeftMargin = (this.layoutParams as FrameLayout.LayoutParams).leftMargin
                        val layoutParamsTopMargin = (this.layoutParams as FrameLayout.LayoutParams).topMargin
                        val animations = mutableListOf<ObjectAnimator>()
                        // Left overflow: translationX moves the view so that its left edge sits on
                        // spaceLeft.
                        if (layoutParamsLeftMargin + translationX < spaceLeft) {
                            val leftAnimation = ObjectAnimator.ofFloat(
                                this, "translationX", translationX, rectF.left - layoutParamsLeftMargin.toFloat()
                            )
                            animations.add(leftAnimation)
                        }
                        // The right check adds menuWidth, and its target uses the view's width.
                        // Example: parent 1080, inset 72, margin 1000, width 150 moves
                        // translationX to 1008 - 1150 = -142.
                        if (layoutParamsLeftMargin + translationX + menuWidth > parentLawX - spaceRight) {
                            val rightAnimation = ObjectAnimator.ofFloat(
                                this,
                                "translationX",
                                translationX,
                                rectF.right - (layoutParamsLeftMargin + width).toFloat()
                            )
                            animations.add(rightAnimation)
                        }
                        // Top and bottom work the same way with translationY. When the parent is
                        // too small, both animators for an axis are played together.
                        if (layoutParamsTopMargin + translationY < rectF.top) {
                            val topAnimation = ObjectAnimator.ofFloat(
                                this, "translationY", translationY, rectF.top - layoutParamsTopMargin.toFloat()
                            )
                            animations.add(topAnimation)
                        }
                        if (layoutParamsTopMargin + translationY + height > rectF.bottom) {
                            val bottomAnimation = ObjectAnimator.ofFloat(
                                this,
                                "translationY",
                                translationY,
                                rectF.bottom - (layoutParamsTopMargin + height).toFloat()
                            )
                            animations.add(bottomAnimation)
                        }
                        val animatorSet = AnimatorSet()
                        animatorSet.duration = 300L
                        // Every overflow correction runs at the same time over the 300 ms.
                        animatorSet.playTogether(animations.toList())
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The reported position is read after the animation, so it
                                // includes the final translation.
                                val locationX = (this@MenuImageView.layoutParams as FrameLayout.LayoutParams).leftMargin + this@MenuImageView.translationX.toInt()
                                val locationY = (this@MenuImageView.layoutParams as FrameLayout.LayoutParams).topMargin + this@MenuImageView.translationY.toInt()
                                moveLocation(locationX, locationY)
                            }
                        })
                        animatorSet.start()
                    } else {
                        // The ratio callbacks are reset before the click or slide outcome is
                        // dispatched.
                        if (upRatioActive) {
                            upRatioActive = false
                            this.onUpRatioClick(NO_STATE.toFloat())
                        }
                        if (downRatioActive) {
                            downRatioActive = false
                            this.onDownRatioClick(NO_STATE.toFloat())
                        }
                        if (leftRatioActive) {
                            leftRatioActive = false
                            this.onLeftRatioClick(NO_STATE.toFloat())
                        }
                        if (rightRatioActive) {
                            rightRatioActive = false
                            this.onRightRatioClick(NO_STATE.toFloat())
                        }
                        // The same half-size threshold as the move handler: a release this close
                        // to the press point counts as a tap.
                        if (abs(event.rawX - downRawX) < width / 2 && abs(event.rawY - downRawY) < height / 2) {
                            this.onClick()
                        } else {
                            // Any release outside the tap threshold ends the slide, even when it
                            // did not go far enough to trigger a direction.
                            this.onSlideEnd()
                            val tan = abs(tan(Math.toRadians(45.0)) * event.y)
                            if (-tan < event.x && event.x < width + tan) {
                                // The up value is negative and the down value positive. Example: y
                                // = -300 with slideDistance 216 passes -1.39 to onUpClick.
                                if (event.y < -slideDistance) {
                                    this.onUpClick(event.y / slideDistance)
                                } else if (event.y - height > slideDistance) {
                                    this.onDownClick((event.y - height) / slideDistance)
                                }
                            } else if (event.x < -tan || event.x > width + tan) {
                                if (event.x < -slideDistance) {
                                    this.onLeftClick()
                                } else if (event.x - width > slideDistance) {
                                    this.onRightClick()
                                }
                            }
                        }
                    }
                }
                // Opaque for 1 s, then a 200 ms fade to idleAlpha, unless the callback has taken
                // over.
                if (!onTouchUp()) {
                    this.alpha = 1f
                    this.changeDisState(MenuDisState.CR, 200L, 1000L)
                }
                touchActive = false
                dragging = false
                // Cancelling here stops a pending long-press check from starting a drag after the
                // finger has lifted.
                longClickJob?.cancel()
            }

            // A cancelled gesture clears the ratios with null, fires no click or direction, and
            // fades without delay.
            MotionEvent.ACTION_CANCEL -> {
                if (upRatioActive) {
                    upRatioActive = false
                    this.onUpRatioClick(null)
                }
                if (downRatioActive) {
                    downRatioActive = false
                    this.onDownRatioClick(null)
                }
                if (leftRatioActive) {
                    leftRatioActive = false
                    this.onLeftRatioClick(null)
                }
                if (rightRatioActive) {
                    rightRatioActive = false
                    this.onRightRatioClick(null)
                }
                this.onSlideEnd()
                if (!onTouchUp()) {
                    this.alpha = 1f
                    this.changeDisState(MenuDisState.CR, 200L, 0L)
                }
                touchActive = false
                dragging = false
                longClickJob?.cancel()
            }
        }
        // Move, up and cancel events are also passed on to the base image view handling.
        return super.onTouchEvent(event)
    }
}
