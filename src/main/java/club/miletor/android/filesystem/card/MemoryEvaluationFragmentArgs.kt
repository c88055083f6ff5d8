/*
 * Reads `cardBagId` out of a navigation Bundle into a data class.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class MemoryEvaluationFragmentArgs(
    val cardBagId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemoryEvaluationFragmentArgs {
            val __cardBagId : Long
            // A missing key gives `cardBagId` 0 instead of an error.
            if (UiUtils.hasBundleKey(bundle, MemoryEvaluationFragmentArgs::class.java, "cardBagId")) {
                __cardBagId = bundle.getLong("cardBagId")
            } else {
                __cardBagId = 0
            }
            return MemoryEvaluationFragmentArgs(__cardBagId)
        }
    }
}
