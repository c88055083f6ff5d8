/*
 * Reads the Group record for the selected id and returns its name, or null when no record exists.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type

class GroupingFragmentGroupNameLoader(
    private val fragment: GroupingFragment,
    private val selectData: GroupViewModel.GroupingSelectData
) {
    suspend fun load(): String? {
        // The !! needs a non-null selectGroupId; the badge updater only calls this in that case.
        return (fragment.groupViewModel.fmSystemRepository.dao as FmSystemDao_Impl).getDocManagement(
            selectData.selectGroupId!!,
            Type.Group
        )?.name
    }
}
