/*
 * Builds the navigation action from the card bag memory screen to its filter dialog, passing a
 * card bag id and a memory id.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

object CardBagMemoryFragmentDirections {
    private data class ActionCardBagMemoryFragmentToCardBagMemoryFilterDialog(
        val cardBagId: Long,
        val cardBagMemoryId: String
    ) : NavDirections {
        override val actionId = R.id.action_cardBagMemoryFragment_to_cardBagMemoryFilterDialog

        /**
         * Each read builds a new Bundle. The dialog must read the same key names, "cardBagId" and
         * "cardBagMemoryId".
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("cardBagId", cardBagId)
                putString("cardBagMemoryId", cardBagMemoryId)
            }
    }

    /**
     * The private class is returned as NavDirections, so callers only see the action id and the
     * arguments.
     */
    fun actionCardBagMemoryFragmentToCardBagMemoryFilterDialog(cardBagId: Long, cardBagMemoryId: String): NavDirections =
        ActionCardBagMemoryFragmentToCardBagMemoryFilterDialog(cardBagId, cardBagMemoryId)
}
