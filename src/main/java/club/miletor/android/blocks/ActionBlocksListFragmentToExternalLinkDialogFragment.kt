/*
 * Opens the external-link dialog from the blocks list, sending the current position and the
 * isCreate flag as Bundle entries.
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToExternalLinkDialogFragment(
  val currentPos: Int,
  val isCreate: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_externalLinkDialogFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("currentPos", this.currentPos)
      // Equal instances, as data classes, yield Bundles with the same two entries.
      result.putBoolean("isCreate", this.isCreate)
      return result
    }
}
