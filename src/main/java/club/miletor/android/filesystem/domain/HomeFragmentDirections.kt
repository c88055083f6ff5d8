/*
 * Builds the NavDirections for the home screen's move to the share market; the private constructor
 * leaves the companion factory as the only way in.
 */
package club.miletor.android.filesystem.domain

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

/** The home screen's own navigation actions (res/xml/home_nav.xml). */
class HomeFragmentDirections private constructor() {
    private data class ActionHomeToShareMarket(val cardBagId: Long, val cardCount: Long) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_shareMarketFragment

        /**
         * A new Bundle is built on each read, and its keys must match the destination's argument
         * names.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("cardBagId", cardBagId)
                putLong("cardCount", cardCount)
            }
    }

    companion object {
        fun actionHomeToShareMarket(cardBagId: Long, cardCount: Long): NavDirections = ActionHomeToShareMarket(cardBagId, cardCount)
    }
}
