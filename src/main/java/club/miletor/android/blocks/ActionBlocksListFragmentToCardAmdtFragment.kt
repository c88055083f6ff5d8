/*
 * Builds the navigation request from the blocks list to the card screen, packing the current
 * position into a Bundle under "currentPos".
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToCardAmdtFragment(
  val currentPos: Int
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_cardAmdtFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is made on every read of arguments.
      val result = Bundle()
      result.putInt("currentPos", this.currentPos)
      return result
    }
}
