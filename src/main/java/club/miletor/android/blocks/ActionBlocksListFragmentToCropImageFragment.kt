/*
 * Describes moving from the blocks list to the crop-image screen; NavController reads actionId and
 * arguments from this object when navigating.
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToCropImageFragment(
  val position: Int
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_cropImageFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The block position travels as an Int under "position".
      result.putInt("position", this.position)
      return result
    }
}
