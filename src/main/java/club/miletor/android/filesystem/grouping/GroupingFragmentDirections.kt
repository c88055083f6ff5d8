/*
 * Holds the navigation actions that leave the grouping screen. There are three, and each targets a
 * different destination. Each public factory wraps the card bag id in a private data class. That
 * class gives the action's id and builds a new Bundle each time arguments is read. The destination
 * reads the id back under the key "cardBagId".
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

object GroupingFragmentDirections {
    /**
     * As data classes, two actions with the same bag id are equal.
     */
    private data class ActionGroupingFragmentToGroupFilterAndGroupFragment(
        val cardBagId : Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupingFragment_to_groupFilterAndGroupFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the name the destination's Args class reads, or the
                // destination falls back to its default of 0.
                result.putLong("cardBagId", this.cardBagId)
                return result
            }
    }

    private data class ActionGroupingFragmentToCardBagMemoryFragment(
        val cardBagId : Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupingFragment_to_cardBagMemoryFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardBagId", this.cardBagId)
                return result
            }
    }

    private data class ActionGroupingFragmentToCardBagConsultPlanFragment(
        val cardBagId : Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_groupingFragment_to_cardBagConsultPlanFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardBagId", this.cardBagId)
                return result
            }
    }

    fun actionGroupingFragmentToGroupFilterAndGroupFragment(cardBagId: Long): NavDirections =
        ActionGroupingFragmentToGroupFilterAndGroupFragment(cardBagId)

    fun actionGroupingFragmentToCardBagMemoryFragment(cardBagId: Long): NavDirections =
        ActionGroupingFragmentToCardBagMemoryFragment(cardBagId)

    fun actionGroupingFragmentToCardBagConsultPlanFragment(cardBagId: Long): NavDirections =
        ActionGroupingFragmentToCardBagConsultPlanFragment(cardBagId)
}
