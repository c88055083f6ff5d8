/*
 * Chooses a destination when invoked. A positive index opens the entity as a memory card. Zero or
 * a negative index pops the back stack to the start destination and then navigates to the grouping
 * screen for entityId.
 */
package club.miletor.android

import androidx.navigation.findNavController
import club.miletor.android.database.entitys.DocManagementEntity

internal class MainActivityResSharedOtherApps(
    private val index: Int,
    private val activity: MainActivity,
    private val entity: DocManagementEntity,
    private val entityId: Long
) {

    suspend operator fun invoke() {
        if (index > 0) {
            activity.openMemoryCard(entity)
            return
        }
        val navController = activity.findNavController(activity.binding.navHostFragment.id)
        with(navController) {
            // Passing false keeps the start destination itself on the stack.
            popBackStack(graph.startDestinationId, false)
            navigate(HomeNavDirections.actionGlobalGroupingFragment(entityId))
        }
    }

}
