/*
 * Carries the chosen block position to the image-mask screen; navigating with it supplies actionId
 * and a one-entry Bundle under "position".
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToImageMaskFragment(
  val position: Int
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_imageMaskFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("position", this.position)
      return result
    }
}
