/*
 * Drives guideline and margin changes in BrowseCardFragment's layout from a ValueAnimator, one
 * frame per onAnimationUpdate call. Each update rewrites layout params through updateLayoutParams,
 * so the guidelines and views move together on every frame. The animator must supply values whose
 * type matches the chosen mode, or the cast throws ClassCastException.
 */
package unnamed

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import club.miletor.android.filesystem.card.BrowseCardFragment
import com.blankj.utilcode.util.SizeUtils
import com.google.common.primitives.Floats

/**
 * Behaviour is picked by mode. Modes 0 and 1 read the animated value as a Float guide percent. Any
 * other mode reads an Int and writes it to recordGuideline's guideBegin.
 */
class CardGuideAnimator(
    private val fragment: BrowseCardFragment,
    private val mode: Byte
) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0.toByte() -> {
                val fraction = animation.animatedValue as Float
                fragment.doodleGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = fraction
                }
                val cardGuideLine = fragment.cardGuideLine
                // Above half, the card guideline takes Floats.min(fraction, minGuidePercent). At or
                // below half it stays pinned at 0.5.
                if (fraction > 0.5) {
                    cardGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // For example, fraction 0.8 with minGuidePercent 0.7 gives 0.7, while
                        // fraction 0.6 gives 0.6, so above half the card guideline is capped at
                        // minGuidePercent.
                        guidePercent = Floats.min(
                            fraction,
                            fragment.minGuidePercent
                        )
                    }
                } else {
                    cardGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        guidePercent = 0.5f
                    }
                }
            }

            1.toByte() -> {
                val fraction = animation.animatedValue as Float
                fragment.doodleGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guidePercent = fraction
                }
                fragment.binding.doodleViewHorizontal.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The comparison is exact float equality, so only a value of exactly 0.5f gets
                    // the 4dp margin; 0.5001f gets 12dp.
                    marginStart = if (fraction == 0.5f) SizeUtils.dp2px(4f) else SizeUtils.dp2px(12f)
                }
                val cardGuideLine = fragment.cardGuideLine
                // Unlike mode 0, the card guideline follows fraction directly with no cap, and the
                // boundary 0.5 itself is included here.
                if (fraction >= 0.5) {
                    cardGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        this.guidePercent = fraction
                    }
                    fragment.binding.cardViewPager.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // Above half the pager's end margin is 0, and at exactly 0.5f it is -8dp.
                        // Frames below half skip this block, so the pager keeps the margin set by
                        // the last frame at or above 0.5.
                        if (fraction > 0.5) marginEnd = 0
                        else if (fraction == 0.5f) marginEnd = -SizeUtils.dp2px(8f)
                    }
                } else {
                    cardGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        guidePercent = 0.5f
                    }
                }
            }

            else -> {
                // Here the animator must produce Int values, which are written as an absolute
                // guideBegin offset in pixels rather than a percent.
                val position = animation.animatedValue as Int
                fragment.binding.recordGuideline.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    guideBegin = position
                }
            }
        }
    }
}
