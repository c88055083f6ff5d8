/*
 * Drives the wait dialog from a text flow. An empty string hides the dialog, and any other string
 * shows it with that string as the message.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.hideWaitDialog
import club.miletor.android.showWaitDialog
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

class WaitTextCollector(
    private val fragment: GroupingFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        EmptyCoroutineContext.ensureActive()
        if (value.isEmpty()) {
            hideWaitDialog(fragment)
        } else {
            val message = value.ifEmpty { App.jsonEmoji.getAppString(R.string.wait_dialog_text) }
            // Every non-empty emission calls showWaitDialog again with the new text.
            showWaitDialog(fragment, message)
        }
    }
}
