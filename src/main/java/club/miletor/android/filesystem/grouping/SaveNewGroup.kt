/*
 * Inserts a group named groupName under the fragment's groupId. A success toast is shown on the
 * main thread only when the returned id is not 0; otherwise nothing is shown.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加分组对话框中创建分组
 */
internal suspend fun GroupFilterAndGroupFragment.saveNewGroup(groupName: String) {
    val id = groupViewModel.fmSystemRepository.insertEntity(
        this@saveNewGroup.groupId,
        groupName
    )
    if (id != 0L) {
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(getString(R.string.group_filter_add_group_succeed))
        }
    }
}
