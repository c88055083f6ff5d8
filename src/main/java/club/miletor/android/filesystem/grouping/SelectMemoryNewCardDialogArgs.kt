/*
 * Reads the new-card selection dialog's only argument, the card bag id, from a Bundle. If the key
 * is absent, the id is 0.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class SelectMemoryNewCardDialogArgs(
    val cardBagId: Long = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectMemoryNewCardDialogArgs {
            val __cardBagId : Long
            if (UiUtils.hasBundleKey(bundle, SelectMemoryNewCardDialogArgs::class.java, "cardBagId")) {
                __cardBagId = bundle.getLong("cardBagId")
            } else {
                __cardBagId = 0
            }
            return SelectMemoryNewCardDialogArgs(__cardBagId)
        }
    }
}
