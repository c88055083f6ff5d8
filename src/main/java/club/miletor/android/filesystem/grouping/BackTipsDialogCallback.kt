/*
 * When the back-tips dialog is shown, starts a coroutine that passes each non-null back-tips state
 * from the fragment's view model to a BackTipsFlowCollector bound to that dialog.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BackTipsDialogCallback(private val fragment: GroupingFragment) :
    DialogLifecycleCallback<CustomDialog>() {
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        // The callback is itself a LifecycleOwner, so collection ends with the dialog.
        lifecycleScope.launch {
            // filterNotNull skips null states, so the collector runs only once backTipsAccept
            // holds a value.
            fragment.groupViewModel.backTipsAccept.filterNotNull().collect(BackTipsFlowCollector(dialog, fragment))
        }
    }
}
