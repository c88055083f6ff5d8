/*
 * Creates navigation directions from the group filter screen to the group background screen,
 * packing groupId into a Bundle under the key "groupId". Callers reach the private action class
 * only through the companion factory.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

class GroupFilterAndGroupFragmentDirections private
constructor() {
    private data class ActionGroupFilterAndGroupFragmentToGroupBackgroundFragment(
            val groupId:Long=0) : NavDirections {
        override val actionId: Int =
                R.id.action_groupFilterAndGroupFragment_to_groupBackgroundFragment
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read of arguments.
                val result = Bundle()
                result.putLong("groupId", this.groupId)
                return result
    }
    }

    companion object {
        fun actionGroupFilterAndGroupFragmentToGroupBackgroundFragment(groupId:Long=0):NavDirections
                = ActionGroupFilterAndGroupFragmentToGroupBackgroundFragment(groupId)
    }
}
