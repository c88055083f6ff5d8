/*
 * Reads the grouping screen's navigation arguments from a Bundle: the card bag id and whether the
 * screen is in test mode.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class GroupingFragmentArgs(
    val cardBagId: Long = 0,
    val isTest: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupingFragmentArgs {
            val __cardBagId : Long
            if (UiUtils.hasBundleKey(bundle, GroupingFragmentArgs::class.java, "cardBagId")) {
                __cardBagId = bundle.getLong("cardBagId")
            } else {
                __cardBagId = 0
            }
            val __isTest : Boolean
            // If a key is missing, the field gets the same value as the constructor default, 0 or
            // false.
            if (bundle.containsKey("isTest")) {
                __isTest = bundle.getBoolean("isTest")
            } else {
                __isTest = false
            }
            return GroupingFragmentArgs(__cardBagId, __isTest)
        }
    }
}
