/*
 * Builds navigation arguments for the group filter screen by reading cardBagId from a Bundle, with
 * 0 as the default.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class GroupFilterAndGroupFragmentArgs(val cardBagId:Long=0) : NavArgs {
    @Suppress("unchecked_cast", "MissingJvmstatic")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupFilterAndGroupFragmentArgs {
            // When hasBundleKey reports the key missing, 0 is used instead of reading the bundle.
            return GroupFilterAndGroupFragmentArgs(
                    if(UiUtils.hasBundleKey(bundle,GroupFilterAndGroupFragmentArgs::class.java,"cardBagId")) bundle.getLong("cardBagId") else 0)
        }
    }
}
