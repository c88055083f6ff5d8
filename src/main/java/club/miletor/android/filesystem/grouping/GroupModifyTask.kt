/*
 * Opens the modify-manage dialog for a target item. If the group fragment is the current
 * destination, it first collects the other Pocket entries on the IO dispatcher. It then stores
 * them with the target and group ids as modify state on the view model and navigates. Otherwise it
 * only navigates and leaves the stored state as it was.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController

import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.ViewData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GroupModifyTask(
    private val hostFragment: GroupFilterAndGroupFragment,
    private val targetId: Long
) {
    suspend fun run() {
        val navController = hostFragment.findNavController()
        if (navController.currentDestination?.id == R.id.groupFilterAndGroupFragment) {
            val selected = ArrayList<ViewData>()
            // Collection makes blocking DAO calls, so it runs off the main thread; selected is
            // complete before setModifyState receives it.
            withContext(Dispatchers.IO) {
                GroupViewDataCollector(hostFragment, selected).collect()
            }
            val ids = idWithGroup
            hostFragment.getViewModel().setModifyState(
                ModifyData(ModifyType.GroupWithCardBag, ids, selected),
                ""
            )
            navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        } else {
            navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        }
    }

    /**
     * The target id comes first and the group id second, so target 42 in group 7 gives [42, 7].
     */
    private val idWithGroup: List<Long>
        get() = listOf(targetId, hostFragment.groupId)
}
