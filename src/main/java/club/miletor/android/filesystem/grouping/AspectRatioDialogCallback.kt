/*
 * Ties the aspect-ratio dialog's lifecycle to two actions. When the dialog shows,
 * ObserveAspectRatioAction runs with the shared state flow and the option list; when it is
 * dismissed, SaveAspectRatioAction stores whatever ratio the flow then holds.
 */
package club.miletor.android.filesystem.grouping

import android.widget.TextView
import club.miletor.android.App.Companion.CardAspectRatio
import com.google.android.material.card.MaterialCardView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AspectRatioDialogCallback(
    private val fragment: GroupingFragment,
    private val list: ArrayList<Triple<MaterialCardView?, TextView?, CardAspectRatio?>>,
    private val stateFlow: MutableStateFlow<CardAspectRatio>
) : DialogLifecycleCallback<CustomDialog?>() {
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)
        with(fragment) {
            // Saving runs on Dispatchers.IO in the view model's scope, so it is not tied to the
            // dialog that has just closed.
            groupViewModel.viewModelScope.launch(Dispatchers.IO) {
                SaveAspectRatioAction(this@with, stateFlow).run()
            }
        }
    }

    override fun onShow(dialog: CustomDialog?) {
        super.onShow(dialog)
        lifecycleScope.launch {
            ObserveAspectRatioAction(stateFlow, list, fragment).run()
        }
    }
}
