/*
 * Deletes a group through the repository and, if that group is the current selection, clears the
 * selection so it no longer names a removed group. Any exception from either step is caught and
 * shown on the main thread.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.UiUtils

/**
 * 删除一个分组
 */
internal suspend fun GroupFilterAndGroupFragment.deleteGroup(
    delData: DocManagementEntity,
) {
    try {
        this@deleteGroup.groupViewModel.fmSystemRepository.deleteFms(delData)
        val groupId = this@deleteGroup.groupViewModel.getSelectData().value.selectGroupId
        if (groupId != null && groupId == delData.id) {
            groupViewModel.setSelectGroupId(null)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            UiUtils.showError(e)
        }
    }
}
