/*
 * Connects a border-style chooser dialog to the fragment. While the dialog is shown, each style
 * held in the shared state flow restyles the option cards. When it is dismissed, a style that
 * differs from App.borderStyle is saved.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.spans.AreFixedPointSpan
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FixedPintModeDialogCallback(
    private val fragment: UserMgmtFragment,
    private val list: ArrayList<Triple<MaterialCardView, AreTextView, AreFixedPointSpan.BorderStyle>>,
    private val flow: MutableStateFlow<AreFixedPointSpan.BorderStyle>
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        // The dialog callback is itself a LifecycleOwner, so collection stops with the dialog.
        lifecycleScope.launch {
            flow.collect(FixedPintStyleCollector(list, fragment))
        }
    }

    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        // The save is skipped when the flow still holds the current App.borderStyle. Otherwise it
        // runs in the view model's scope on the IO dispatcher, which is not tied to the dialog's
        // lifecycle.
        if (App.borderStyle != flow.value) {
            fragment.viewMode.viewModelScope.launch(Dispatchers.IO) {
                saveFixedPointModeOnDismiss(fragment, flow)
            }
        }
    }
}
