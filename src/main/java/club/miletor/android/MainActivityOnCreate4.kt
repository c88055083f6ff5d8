/*
 * While resumed, each tips message drives the wait dialog: an empty string dismisses it, and any
 * other text shows the dialog with that text.
 */
package club.miletor.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

internal suspend fun MainActivity.onCreate4() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        baseViewModel.tipsState.collect { message ->
            if (message.isEmpty()) {
                dismissWaitDialog()
            } else {
                showWaitDialog(message.ifEmpty { getString(R.string.wait_dialog_text) })
            }
        }
    }
}
