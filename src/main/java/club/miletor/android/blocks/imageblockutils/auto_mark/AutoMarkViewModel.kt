package club.miletor.android.blocks.imageblockutils.auto_mark

import android.graphics.Color
import androidx.lifecycle.ViewModel
import club.miletor.android.App
import com.chinalwb.are.Util
import kotlinx.coroutines.flow.MutableStateFlow

class AutoMarkViewModel : ViewModel() {
    /**
     * The color is fixed when the view model is created and uses a fixed shade when App.imageMarkDefaultColor
     * is null.
     */
    @JvmField
    val state = MutableStateFlow(
        AutoStateData(
            model = TouchModel.FREE_MODEL,
            color = Util.getMaskColor(App.currentActivity, (App.imageMarkDefaultColor ?: Color.parseColor("#E6E4BF")))
        )
    )

    @JvmField
    val history = mutableListOf<List<AutoMaskView.AutoMaskLocation>>()
    fun addHistory(item: List<AutoMaskView.AutoMaskLocation>) {
        // Data class equality compares contents, so a snapshot equal to the last one is not stored
        // again.
        if (history.lastOrNull() != item) {
            // Keep the first entry and drop the oldest one after it
            if (history.size > 9) {
                // Entry 0 is kept, so the list stays at 10 or fewer: at size 10 one is removed,
                // then one added.
                history.removeAt(1)
            }
            history.add(item)
        }
    }

    fun updateModel(model: TouchModel) {
        val old = state.value
        state.value = old.copy(model = model)
        state.value.model
    }

    enum class TouchModel {
        FREE_MODEL, MERGE_MODEL, SPLIT_MODEL
    }

    data class AutoStateData(
        val model: TouchModel,
        val color: Int,
    )
}
