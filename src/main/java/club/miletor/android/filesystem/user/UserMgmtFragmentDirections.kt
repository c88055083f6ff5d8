/*
 * Navigation directions from the user-management fragment to the learning-data dialog, carrying
 * one Int argument.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

class UserMgmtFragmentDirections private constructor() {
  internal data class ActionUserMgmtFragmentToLearningDataDialog(
    val disToday: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_userMgmtFragment_to_learningDataDialog

    /**
     * A new Bundle is built on each read and holds only the "disToday" key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("disToday", this.disToday)
        return result
      }
  }
}
