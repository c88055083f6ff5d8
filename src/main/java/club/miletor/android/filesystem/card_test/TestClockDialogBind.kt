package club.miletor.android.filesystem.card_test

import android.view.View
import club.miletor.android.R
import com.google.android.material.slider.Slider
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 测试时钟: the clock switch (TestControlListener) and the test and rest minutes. The sliders change
 * the view model's TestPara; TestClockDialogCallback stores the minutes when the dialog closes.
 */
@ExperimentalSerializationApi
class TestClockDialogBind(
    private val fragment: CardTestFragment
) : OnBindView<CustomDialog>(R.layout.popup_card_test_clock_dialog) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        val state = fragment.viewModel.testParaState
        v!!.findViewById<View>(R.id.testClockButton).setOnClickListener(TestControlListener(fragment, 0))
        v.findViewById<Slider>(R.id.testIntervalSlider)
            .addOnChangeListener { _, minutes, _ -> state.value = state.value.copy(interval = minutes.toInt()) }
        v.findViewById<Slider>(R.id.testRestTimeSlider)
            .addOnChangeListener { _, minutes, _ -> state.value = state.value.copy(restTime = minutes.toInt()) }
    }
}
