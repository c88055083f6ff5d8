/*
 * Builds the navigation action from the complex template screen to the global chain home
 * destination. Its four values go into the argument Bundle under their own names, which are the
 * keys the destination reads them by.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

class ComplexTemplateFragmentDirections private constructor() {
    /**
     * Being a data class, two actions are equal when all four values match; arguments builds a new
     * Bundle on every read.
     */
    private data class ActionGlobalChainDHomeFragment(
        val currentDestId: Int,
        val currentDestLabel: String,
        val resourceType: Int,
        val resourceValue: Int) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_chainDHomeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("currentDestId", this.currentDestId)
                result.putString("currentDestLabel", this.currentDestLabel)
                result.putInt("resourceType", this.resourceType)
                result.putInt("resourceValue", this.resourceValue)
                return result
            }
    }

    companion object {
        fun actionGlobalChainDHomeFragment(
            currentDestId: Int,
            currentDestLabel: String,
            resourceType: Int,
            resourceValue: Int,
        ): NavDirections = ActionGlobalChainDHomeFragment(currentDestId, currentDestLabel, resourceType, resourceValue)
    }
}
