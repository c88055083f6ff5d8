/*
 * Reads the cardBagId navigation argument from a Bundle and wraps it in CardBagMemoryFragmentArgs.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class CardBagMemoryFragmentArgs(
    val cardBagId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBagMemoryFragmentArgs {
            // The key is checked before it is read, so a Bundle without it yields 0L rather than
            // an error. Callers cannot tell an absent id from a real 0.
            val cardBagId = if (UiUtils.hasBundleKey(
                    bundle,
                    CardBagMemoryFragmentArgs::class.java,
                    "cardBagId"
                )
            ) {
                bundle.getLong("cardBagId")
            } else {
                0L
            }
            return CardBagMemoryFragmentArgs(cardBagId)
        }
    }
}
