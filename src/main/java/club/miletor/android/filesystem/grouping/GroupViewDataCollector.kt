/*
 * Fills the caller's list with the id and name of each Pocket-type document management entry
 * except the fragment's own group. The DAO call is synchronous, so callers run collect in an IO
 * context.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData

internal class GroupViewDataCollector(
    private val fragment: GroupFilterAndGroupFragment,
    private val list: ArrayList<ViewData>
) {
    fun collect() {
        val system = fragment.groupViewModel.fmSystemRepository.dao
        for (entity in system.getDocManagementsByType(Type.Pocket, null)) {
            // Leaving out the current group keeps it out of the list that is passed to
            // setModifyState.
            if (entity.id != fragment.groupId) {
                val data = ViewData(entity.id, entity.name)
                list.add(data)
            }
        }
    }
}
