/*
 * Turns each BackupState into UI effects on UserMgmtFragment: a loading indicator, toasts of the
 * state's intro text, and the app-wide keep-screen-on flag. Several branches also reset the
 * fragment's viewMode state to BackupState.NO_STATE.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.App
import club.miletor.android.hideLoading
import club.miletor.android.showLoading
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ensureActive

class `LaunchAndCollectDefault4Collector`(
    scope: CoroutineScope,
    private val fragment: UserMgmtFragment
) : FlowCollector<BackupState> {
    override suspend fun emit(state: BackupState) {
        EmptyCoroutineContext.ensureActive()
        // Branches follow the declaration order of BackupState
        when (state.ordinal) {
            0 -> {
                hideLoading(fragment)
                App.clearKeepScreenOn()
            }
            // Shows loading with intro as the message and keeps the screen on until a later branch
            // clears it.
            1, 2 -> {
                showLoading(fragment, state.intro)
                App.addKeepScreenOn()
            }
            4 -> {
                PopupDialogManage.showToast(state.intro)
                fragment.viewMode.state.value = BackupState.NO_STATE
                App.clearKeepScreenOn()
            }
            // Besides resetting state, this branch clears baseViewModel.pendingFileState, which
            // the branch for ordinal 4 leaves untouched.
            7, 8, 3, 5, 6 -> {
                PopupDialogManage.showToast(state.intro)
                fragment.baseViewModel.pendingFileState.value = null
                fragment.viewMode.state.value = BackupState.NO_STATE
                App.clearKeepScreenOn()
            }
            // Updates the loading text without changing the keep-screen-on flag.
            9, 10, 11 -> showLoading(fragment, state.intro)
            // Resets state but leaves the keep-screen-on flag as it is.
            12 -> {
                PopupDialogManage.showToast(state.intro)
                fragment.viewMode.state.value = BackupState.NO_STATE
            }
        }
    }

}
