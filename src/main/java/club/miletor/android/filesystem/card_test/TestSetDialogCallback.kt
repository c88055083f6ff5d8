package club.miletor.android.filesystem.card_test

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/** While the set dialog shows, its card shows the current test mode's name and intro. */
@ExperimentalSerializationApi
class TestSetDialogCallback(
    private val fragment: CardTestFragment
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        val view = dialog.customView ?: return
        // Scoped to the dialog's own lifecycle, so the collection ends with the dialog.
        lifecycleScope.launch {
            fragment.viewModel.testParaState.collect {
                view.findViewById<TextView>(R.id.testModeName).text = it.testModel.name
                view.findViewById<TextView>(R.id.testModeIntro).text = it.testModel.intro
            }
        }
    }
}
