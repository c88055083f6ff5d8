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
     * This replaces the pair's second element with a copy carrying the wheel value. If that
     * element is not a CustomMemoryEntity, the cast throws.
     */
    fun run() {
        val result = view.findViewById<NumberWheelView>(R.id.wheel_view).getCurrentItem<Int>()
        val memoryViewModel = getMemoryViewModel()
        // A new pair is assigned rather than mutating the old one, so the StateFlow sees a changed
        // value.
        memoryViewModel.getMutableStateFlow().value = memoryViewModel.getMutableStateFlow().value.let {
            (it.first to (it.second as CustomMemoryEntity).copy(assistTimeMin = result.toLong()))
        }
    }

    private fun getMemoryViewModel(): MemoryDetailsViewModel {
        return fragment.memoryViewModel
    }
}
