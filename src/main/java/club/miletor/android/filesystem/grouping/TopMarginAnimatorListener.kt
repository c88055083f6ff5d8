/*
 * Applies each animation frame's value as the top margin of the card bag name.
 */
package club.miletor.android.filesystem.grouping

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 随动画值更新卡包名称的上边距。
 */
internal class TopMarginAnimatorListener(
  private val fragment: GroupingFragment
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must produce Int values, as from ofInt, or this cast throws.
    val margin = animation.animatedValue as Int
    val titleParams = fragment.binding.cardBagName.layoutParams as ConstraintLayout.LayoutParams
    titleParams.topMargin = margin
    // The params are assigned back through the setter, which requests a layout so the new margin
    // takes effect each frame.
    fragment.binding.cardBagName.layoutParams = titleParams
  }

}
