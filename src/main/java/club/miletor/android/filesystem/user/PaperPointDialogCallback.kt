/*
 * Ties the paper point choice to the dialog's lifetime. On show it starts restyling the option
 * cards from pointFlow, and on dismiss it persists the flow's current value. The save runs on the
 * IO dispatcher in the fragment's ViewModel scope, so its lifetime is tied to the ViewModel rather
 * than the dialog.
 */
package club.miletor.android.filesystem.user

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.PaperPoint
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PaperPointDialogCallback(
    private val pointFlow: MutableStateFlow<PaperPoint>,
    private val points: ArrayList<Triple<View, View, PaperPoint>>,
    private val fragment: UserMgmtFragment
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onDismiss(dialog: CustomDialog) {

        super.onDismiss(dialog)

        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {

            PaperPointSaver(fragment, pointFlow).save()

        }

    }

    override fun onShow(dialog: CustomDialog) {

        super.onShow(dialog)

        // 跟随对话框自身的生命周期收集选中状态
        lifecycleScope.launch {

            // observe never returns; it ends only when the launching scope is cancelled.
            PaperPointObserver(pointFlow, points, fragment).observe()

        }

    }

}
