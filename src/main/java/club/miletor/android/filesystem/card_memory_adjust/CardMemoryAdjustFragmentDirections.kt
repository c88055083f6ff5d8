/*
 * Builds the navigation request from the adjust screen to the memory record dialog, pairing the
 * action id with the card id.
 */
package club.miletor.android.filesystem.card_memory_adjust

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

@Suppress("NOTHING_TO_INLINE")
object CardMemoryAdjustFragmentDirections {
    fun actionCardMemoryAdjustFragmentToCardMemoryRecordDialog(cardId: Long): NavDirections =
        ActionCardMemoryAdjustFragmentToCardMemoryRecordDialog(cardId)

    private data class ActionCardMemoryAdjustFragmentToCardMemoryRecordDialog(
        val cardId: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardMemoryAdjustFragment_to_cardMemoryRecordDialog

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A new Bundle holding only cardId is built on every read of arguments, under the
                // same key that CardMemoryAdjustFragmentArgs.fromBundle looks up.
                result.putLong("cardId", this.cardId)
                return result
            }
    }
}
