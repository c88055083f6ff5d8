package club.miletor.android.filesystem.card_test

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import com.google.android.material.slider.Slider
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * While the clock dialog shows, it shows the clock state and the minutes; when it closes, the
 * test and rest minutes are stored.
 */
@ExperimentalSerializationApi
class TestClockDialogCallback(
    private val fragment: CardTestFragment
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        val view = dialog.customView ?: return
        lifecycleScope.launch {
            fragment.viewModel.testParaState.collect {
                view.findViewById<TextView>(R.id.testClockText).text = fragment.getString(
                    if (it.isOpenClock) R.string.card_test_clock_on else R.string.card_test_clock_off
                )
                view.findViewById<TextView>(R.id.testIntervalText).text =
                    fragment.getString(R.string.card_test_interval_text, it.interval)
                view.findViewById<TextView>(R.id.testRestTimeText).text =
                    fragment.getString(R.string.card_test_rest_time_text, it.restTime)
                // A stored change (the clock switch) reloads TestPara from the store; the sliders
                // follow it, so they never show minutes that are not in the state.
                view.findViewById<Slider>(R.id.testIntervalSlider).value = it.interval.toFloat()
                view.findViewById<Slider>(R.id.testRestTimeSlider).value = it.restTime.toFloat()
            }
        }
    }

    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        // viewModelScope keeps the write running after the dialog is gone.
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.changeTestInterval()
            viewModel.changeTestRestTime()
        }
    }
}
