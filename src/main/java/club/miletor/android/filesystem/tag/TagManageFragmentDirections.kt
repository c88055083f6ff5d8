/*
 * Gives the tag management screen its single navigation action to the tag card screen. The
 * constructor is private, so the companion function is the only way to build the action, and it
 * packs labelId and labelnName under the keys TagCardFragmentArgs.fromBundle reads.
 */
package club.miletor.android.filesystem.tag

import android.os.Bundle

import androidx.navigation.NavDirections

import club.miletor.android.R

public class TagManageFragmentDirections private constructor() {
  private data class ActionLabelManageFragmentToLabelCardFragment(
    public val labelId: Long,
    public val labelnName: String,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_labelManageFragment_to_labelCardFragment

    /**
     * A new Bundle is built on each read of arguments, taken from the action's two fields.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("labelId", this.labelId)
        result.putString("labelnName", this.labelnName)
        return result
      }
  }

  public companion object {
    public fun actionLabelManageFragmentToLabelCardFragment(labelId: Long,
        labelnName: String): NavDirections = ActionLabelManageFragmentToLabelCardFragment(labelId,
        labelnName)
  }
}
