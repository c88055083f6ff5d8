/*
 * Takes the number wheel's current value from a bound view and stores it as assistTimeMin. It
 * writes the value into the first element of the memory view model's state pair.
 */
package club.miletor.android.filesystem.memory

import android.view.View
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView

internal class AssistTimeMinSaveAction(
    private val view: View,
    private val fragment: MemoryDetailsFragment
) {

    /**
     * This replaces the pair's memory with a copy carrying the wheel value.
     */
    fun run() {
        // The wheel item is read as an Int and widened to Long to match assistTimeMin.
        val result = view.findViewById<NumberWheelView>(R.id.wheel_view).getCurrentItem<Int>()
        val memoryViewModel = getMemoryViewModel()
        // A new pair is assigned rather than mutated so that collectors of the StateFlow receive
        // it. An equal value would not be re-emitted.
        memoryViewModel.mutableStateFlow.value = memoryViewModel.mutableStateFlow.value.let {
            it.copy(first = it.first.copy(assistTimeMin = result.toLong()))
        }
    }

    private fun getMemoryViewModel(): MemoryDetailsViewModel {
        return fragment.memoryViewModel
    }
}
