/*
 * Opens the LaTeX edit dialog from the blocks list, carrying the block position, quick flag and
 * current formula settings (text, color, size in sp, centering) as six Bundle entries.
 */
package club.miletor.android.blocks

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

data class ActionBlocksListFragmentToLaTexEditDialogFragment(
  val position: Int,
  val isQuick: Boolean,
  val latexStr: String,
  val latexColor: Int,
  val latexSizeSp: Int,
  val latexCenter: Boolean
) : NavDirections {
  override val actionId: Int = R.id.action_blocksListFragment_to_laTexEditDialogFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("position", this.position)
      result.putBoolean("isQuick", this.isQuick)
      // latexStr is non-null, so this key always holds a string.
      result.putString("latexStr", this.latexStr)
      result.putInt("latexColor", this.latexColor)
      result.putInt("latexSizeSp", this.latexSizeSp)
      // Six puts in all, one per constructor property.
      result.putBoolean("latexCenter", this.latexCenter)
      return result
    }
}
