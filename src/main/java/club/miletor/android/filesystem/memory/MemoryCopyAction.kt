/*
 * Duplicates one memory model: the entity is copied with a fresh id, a prefixed name and the
 * current time as both timestamps, then inserted through the fragment's repository. A toast
 * confirms the copy when the insert returns one result.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringFormatter

class MemoryCopyAction(
    private val fragment: MemoryFragment,
    private val entity: CustomMemoryEntity
) {

    suspend fun run() {
        // No dispatcher switch happens here, so the insert runs on the caller's context; only the
        // toast is moved to Main.
        fragment.viewModel.repository.insertMemories(
            listOf(
                entity.copy(
                    id = App.nextId(),
                    memoryName = StringFormatter.formatN(fragment.getString(R.string.copy_memory_model_prefix), entity.memoryName),
                    createTime = TimeUtil.currentTimeMillis(),
                    updateTime = TimeUtil.currentTimeMillis()
                )
            )
        ).let {
            if (it.size == 1) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(fragment.getString(R.string.copy_memory_model_succeed))
                }
            }
        }
    }
}
