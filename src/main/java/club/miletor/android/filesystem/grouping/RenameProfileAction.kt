/*
 * Renames the fragment's card bag through the repository DAO and shows a success toast only when
 * the DAO call returns exactly 1. Any other return value produces no feedback.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameProfileAction(private val fragment: GroupingFragment, private val newName: String) {
    suspend fun run() {
        if (fragment.groupViewModel.fmSystemRepository.dao.rename(
                fragment.cardBagId,
                newName,
            ) == 1
        ) {
            // The DAO call may run on any dispatcher, so the toast is posted on Main.
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(fragment.getString(R.string.alter_profile_success))
            }
        }
    }
}
