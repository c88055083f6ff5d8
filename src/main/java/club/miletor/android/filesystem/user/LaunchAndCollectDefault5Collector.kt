/*
 * Reacts to each non-null string by opening a member directory for it when the user is a member,
 * and otherwise shows a tip toast.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import unnamed.UiUtils
import kotlin.coroutines.EmptyCoroutineContext

class `LaunchAndCollectDefault5Collector`(
    scope: CoroutineScope,
    private val fragment: UserMgmtFragment
) : FlowCollector<String?> {
    override suspend fun emit(it: String?) {
        EmptyCoroutineContext.ensureActive()
        // Null values are skipped with no toast and no user-state check.
        if (it == null) return
        val model = fragment.getBaseViewModel()
        fragment.findNavController()
        // Reads the user state's current value once per element.
        val flag = model.userState.asStateFlow().value.isMemberUser
        when (flag) {
            true -> {
                // Launched in the view model's scope on IO, so the directory work outlives
                // cancellation of this collection and does not block emit.
                fragment.getViewMode().viewModelScope.launch(Dispatchers.IO) {
                    openMemberDirectory(fragment, it)
                }
                // Runs right after the launch, without waiting for openMemberDirectory to finish.
                model.checkUserState()
            }
            false -> {
                UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
            }
            else -> {
                UiUtils.showFormattedToast(R.string.user_open_member_tips, null)
            }
        }
    }
}
