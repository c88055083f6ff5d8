/*
 * Rebuilds the card memory-stage dialog's navigation arguments from a Bundle. A missing key falls
 * back to a default: 0 for cardId and false for isChangeMemoryRecord.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class CardMemoryStateDialogArgs(
    val cardId: Long,
    val isChangeMemoryRecord: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMemoryStateDialogArgs {
            // cardId stays 0 unless UiUtils.hasBundleKey confirms the key is present.
            var cardId = 0L
            if (UiUtils.hasBundleKey(bundle, CardMemoryStateDialogArgs::class.java, "cardId")) {
                cardId = bundle.getLong("cardId")
            }

            val isChangeMemoryRecord = bundle.containsKey("isChangeMemoryRecord") && bundle.getBoolean("isChangeMemoryRecord")

            return CardMemoryStateDialogArgs(cardId, isChangeMemoryRecord)
        }
    }
}
