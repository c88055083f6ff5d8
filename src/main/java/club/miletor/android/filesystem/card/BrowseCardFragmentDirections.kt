/*
 * Builds the navigation actions that leave the card-browsing screen. Each one is a private data
 * class that pairs a resource action id with a Bundle of its arguments. Callers get them only
 * through companion factories typed as NavDirections, so the concrete classes stay hidden, and the
 * private constructor blocks instances of the outer class. Because they are data classes, two
 * actions with the same argument compare equal.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

class BrowseCardFragmentDirections private constructor() {
    /**
     * The "cardId" key must match the key the destination reads;
     * CardAnnotationDialogArgs.fromBundle reads this same key.
     */
    private data class ActionBrowseCardFragmentToCardInfoFragment(val cardId: Long) : NavDirections {

        override val actionId: Int
            get() = R.id.action_browseCardFragment_to_cardInfoFragment

        @Suppress("DEPRECATION")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing a returned bundle
                // does not affect later reads.
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                return result
            }
    }

    @Suppress("DEPRECATION")
    private data class ActionBrowseCardFragmentToCardAnnotationDialog(val cardId: Long) : NavDirections {

        override val actionId: Int
            get() = R.id.action_browseCardFragment_to_cardAnnotationDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                return result
            }
    }

    @Suppress("DEPRECATION")
    private data class ActionBrowseCardFragmentToMemoryEvaluationFragment(val cardBagId: Long) : NavDirections {

        override val actionId: Int
            get() = R.id.action_browseCardFragment_to_memoryEvaluationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardBagId", this.cardBagId)
                return result
            }
    }

    companion object {
        /**
         * The declared return type is NavDirections, which keeps callers tied to the interface
         * rather than to the private class.
         */
        fun actionBrowseCardFragmentToCardInfoFragment(cardId: Long): NavDirections =
            ActionBrowseCardFragmentToCardInfoFragment(cardId)

        fun actionBrowseCardFragmentToCardAnnotationDialog(cardId: Long): NavDirections =
            ActionBrowseCardFragmentToCardAnnotationDialog(cardId)
    }
}
