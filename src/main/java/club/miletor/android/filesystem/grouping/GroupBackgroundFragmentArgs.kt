/*
 * Navigation arguments for the background dialog, carrying the id of the group whose color is
 * edited.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class GroupBackgroundFragmentArgs(
    val groupId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupBackgroundFragmentArgs {
            val __groupId: Long
            // A bundle without a groupId key yields 0L, the same as the constructor default.
            if (UiUtils.hasBundleKey(bundle, GroupBackgroundFragmentArgs::class.java, "groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                __groupId = 0L
            }
            return GroupBackgroundFragmentArgs(__groupId)
        }
    }
}
