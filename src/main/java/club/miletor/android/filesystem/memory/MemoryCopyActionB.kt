/*
 * Creates a copy of a memory model only when the repository's memory count is zero. Any higher
 * count instead opens the subscription dialog, whose callback navigates to the member screen.
 * Counting and inserting are done on IO, and the success toast is shown on Main. The inserted
 * entity gets a new id, a name built from the copy prefix format and the source name, and the
 * current time as both timestamps.
 */
package club.miletor.android.filesystem.memory

import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonUtils
import unnamed.StringFormatter

class MemoryCopyActionB(
    private val fragment: MemoryFragment,
    private val entity: CustomMemoryEntity
) {
    suspend fun run() {
        // Free quota used up: offer the subscription instead of copying
        if(withContext(Dispatchers.IO) {fragment.viewModel.repository.countMemories()} >= 1) {
            val title = StringUtils.getString(R.string.dialog_present_subscription_title)
            val msg = CommonUtils.formatString(title, R.string.free_run_out_text, null)
            PopupDialogManage.presentSubscriptionDialog(title,msg, App.currentActivity) {
                fragment.findNavController().navigate(R.id.action_global_memberFragment)
            }
        } else {
            // Example: if countMemories returns 0, this branch runs and inserts a single prefixed
            // copy of the entity.
            withContext(Dispatchers.IO) {
                fragment.viewModel.repository.insertMemories(
                    listOf(
                        entity.copy(
                            id = App.nextId(),
                            memoryName = StringFormatter.formatN(fragment.getString(R.string.copy_memory_model_prefix), entity.memoryName),
                            createTime = TimeUtil.currentTimeMillis(),
                            updateTime = TimeUtil.currentTimeMillis()
                        )
                    )
                )
            }.let {
                // No toast is shown unless the insert result has exactly one element, so an empty
                // result ends silently.
                if (it.size == 1) {
                    withContext(Dispatchers.Main) {
                        PopupDialogManage.showToast(fragment.getString(R.string.copy_memory_model_succeed))
                    }
                }
            }
        }
    }
}
