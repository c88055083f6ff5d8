/*
 * Copies a memory model only while the repository holds none. Otherwise it shows the subscription
 * dialog, whose action navigates to the member screen. The count and the insert run on IO, and the
 * success toast is posted on Main. The copy keeps the source entity's other fields and replaces
 * only the id, the name and the two timestamps.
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

class MemoryCopyActionA(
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
            // Example: with zero stored memories the count is 0, the check fails, and this branch
            // inserts one copy named from the copy prefix format and the source name.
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
                // The toast appears only when insertMemories returns exactly one element, so an
                // empty result gives no feedback.
                if (it.size == 1) {
                    withContext(Dispatchers.Main) {
                        PopupDialogManage.showToast(fragment.getString(R.string.copy_memory_model_succeed))
                    }
                }
            }
        }
    }
}
