/*
 * Ends editing of a memory after checking whether saving is allowed. MemoryEntityPresenceCheck
 * runs on the IO dispatcher. If it passes, the view model saves the memory and then leaves edit
 * mode. Otherwise a subscription dialog is shown on the current activity, and its action is
 * MemoryDetailsNavAction.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonUtils
import unnamed.MemoryDetailsNavAction

internal class MemoryModeSwitchAction(
    private val fragment: MemoryDetailsFragment
) {

    suspend fun run() {
        // The check runs repository queries, so it is moved to IO before the code resumes on the
        // caller's dispatcher.
        val memoryEntityAlreadyExists = withContext(Dispatchers.IO) {
            MemoryEntityPresenceCheck(fragment).check()
        }
        if (memoryEntityAlreadyExists) {
            // The memory is saved before the editing flag is cleared.
            getMemoryViewModel().saveCustomMemory()
            getMemoryViewModel().setEditing(false)
        } else {
            val title = StringUtils.getString(R.string.dialog_present_subscription_title, null)
            // The message comes from CommonUtils.formatString using the title and
            // free_run_out_text.
            val message = CommonUtils.formatString(title, R.string.free_run_out_text, null)
            // The dialog is attached to App.currentActivity rather than to the fragment's own
            // activity.
            PopupDialogManage.presentSubscriptionDialog(
                title,
                message,
                App.currentActivity,
                MemoryDetailsNavAction(fragment, 0)::invoke
            )
        }
    }

    private fun getMemoryViewModel(): MemoryDetailsViewModel {
        return fragment.memoryViewModel
    }
}
