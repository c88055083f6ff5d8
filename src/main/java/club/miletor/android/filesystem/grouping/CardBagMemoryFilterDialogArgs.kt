/*
 * Rebuilds a card bag id and a memory id from a navigation Bundle.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.UiUtils

data class CardBagMemoryFilterDialogArgs(
    val cardBagId: Long,
    val cardBagMemoryId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBagMemoryFilterDialogArgs {
            // An absent cardBagId becomes 0L and an absent cardBagMemoryId becomes the text
            // "null"; a cardBagMemoryId key that holds null throws IllegalArgumentException.
            return CardBagMemoryFilterDialogArgs(
                cardBagId = if (UiUtils.hasBundleKey(bundle, CardBagMemoryFilterDialogArgs::class.java, "cardBagId")) bundle.getLong("cardBagId") else 0L,
cardBagMemoryId= if (bundle.containsKey("cardBagMemoryId")) bundle.getString("cardBagMemoryId")
    ?: throw IllegalArgumentException("Argument \"cardBagMemoryId\" is marked as non-null but was passed a null value.") else "null",
            )
        }
    }
}
