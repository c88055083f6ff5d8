/*
 * Applies the fold state once the fold animation ends, setting the display mode icon and whether
 * the short card bag name shows.
 */
package club.miletor.android.filesystem.grouping

import android.animation.Animator
import android.view.View
import club.miletor.android.R
import com.google.android.material.button.MaterialButton

/**
 * 动画结束后切换折叠图标，并显示或隐藏简略卡包名称。
 */
internal class FoldIconAnimatorListener(
  private val fragment: GroupingFragment,
  private val state: Pair<*, Int>
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationCancel(animation: Animator) {}
  override fun onAnimationRepeat(animation: Animator) {}

  /**
   * Only the second value of the pair is read. For example, 1 gives the open icon with the name
   * VISIBLE, and 0 gives the fold icon with it GONE.
   */
  override fun onAnimationEnd(animation: Animator) {
    (fragment.binding.displayModeButton as MaterialButton).setIconResource(
      if (state.second != 0) R.drawable.ic_group_top_open_24dp else R.drawable.ic_group_top_fold_24dp
    )
    fragment.binding.simpleCardBagName.visibility = if (state.second != 0) View.VISIBLE else View.GONE
  }

}
