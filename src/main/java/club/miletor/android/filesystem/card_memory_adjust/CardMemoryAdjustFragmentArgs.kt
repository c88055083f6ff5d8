/*
 * Rebuilds the adjust screen's navigation arguments from a Bundle, substituting a default for any
 * key that is absent.
 */
package club.miletor.android.filesystem.card_memory_adjust

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class CardMemoryAdjustFragmentArgs(
    val cardId: Long = 0L,
    val isChangeMemoryRecord: Boolean = false,
) : NavArgs {

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMemoryAdjustFragmentArgs {
            // Presence of cardId is checked through UiUtils.hasBundleKey, unlike the plain
            // containsKey used for the flag below; when absent, the id is 0.
            val __fromBundle__cardId =
                if (UiUtils.hasBundleKey(
                        bundle,
                        CardMemoryAdjustFragmentArgs::class.java,
                        "cardId"
                    )
                ) {
                    bundle.getLong("cardId")
                } else {
                    0L
                }
            // A missing isChangeMemoryRecord key yields false, the same as the constructor
            // default, so an empty Bundle gives cardId 0 and false.
            val __fromBundle__isChangeMemoryRecord =
                if (bundle.containsKey("isChangeMemoryRecord")) {
                    bundle.getBoolean("isChangeMemoryRecord")
                } else {
                    false
                }
            return CardMemoryAdjustFragmentArgs(
                cardId = __fromBundle__cardId,
                isChangeMemoryRecord = __fromBundle__isChangeMemoryRecord
            )
        }
    }
}
