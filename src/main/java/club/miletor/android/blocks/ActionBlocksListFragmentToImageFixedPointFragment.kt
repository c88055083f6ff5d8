/*
 * Navigates from the blocks list to the image fixed-point screen, passing one block position as
 * the Int argument "position".
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToImageFixedPointFragment(
  val position: Int
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_imageFixedPointFragment

  override val arguments: Bundle
    get() {
      // Each read of arguments builds a separate Bundle.
      val result = Bundle()
      result.putInt("position", this.position)
      return result
    }
}
