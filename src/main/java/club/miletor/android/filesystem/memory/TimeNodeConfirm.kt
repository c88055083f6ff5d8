/*
 * Turns a duration picked on a two-wheel picker, a unit name plus a count, into minutes. It then
 * applies the result to the memory view model according to the TimeNodeType: it adds a node at the
 * head or the end, replaces node i, or sets assistTimeMax.
 */
package club.miletor.android.filesystem.memory

import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryTimeData

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout

fun MemoryDetailsFragment.confirmTimeNode(
    timePicker: LinkageWheelLayout,
    action: MemoryDetailsFragment.TimeNodeType,
    i: Int
) {
    val unit = timePicker.firstWheelView.getCurrentItem<String>()
    // Converts the picked duration to minutes
    val minutes = when (unit) {
        // Units are matched against localized strings, with a month counted as 30 days and a year
        // as 365. For example, 2 hours gives 120 and 1 month gives 43200. Any other unit throws
        // IllegalStateException.
        this.getString(R.string.minute) -> timePicker.secondWheelView.getCurrentItem<Int>().toLong()
        this.getString(R.string.hour) -> timePicker.secondWheelView.getCurrentItem<Int>().toLong() * 60
        this.getString(R.string.day) -> timePicker.secondWheelView.getCurrentItem<Int>().toLong() * 60 * 24
        this.getString(R.string.month) -> timePicker.secondWheelView.getCurrentItem<Int>().toLong() * 60 * 24 * 30
        this.getString(R.string.year) -> timePicker.secondWheelView.getCurrentItem<Int>().toLong() * 60 * 24 * 365
        else -> error("Invalid time")
    }
    when (action) {
        MemoryDetailsFragment.TimeNodeType.HeadAdd -> {
            // The minute count is passed as timeMillis, and start picks the head (true) or the end
            // (false).
            this.memoryViewModel.addMemoryTime(
                timeMillis = minutes,
                start = true
            )
        }

        MemoryDetailsFragment.TimeNodeType.EndAdd -> {
            this.memoryViewModel.addMemoryTime(
                timeMillis = minutes,
                start = false
            )
        }

        MemoryDetailsFragment.TimeNodeType.ChangeNode -> {
            val model = memoryViewModel
            if (model.mutableStateFlow.value.second == true) {
                model.mutableStateFlow.value = model.mutableStateFlow.value.copy(
                    first = model.mutableStateFlow.value.first.copy(
                        customMemoryModel = model.mutableStateFlow.value.first.customMemoryModel.toMutableList()
                            .apply {
                                // i must be a valid index into customMemoryModel, or set throws.
                                // The list is copied first, so the state object already in the
                                // flow stays as it is and the flow gets a new value.
                                this[i] = MemoryTimeData(minutes)
                            }
                    )
                )
            }
        }

        MemoryDetailsFragment.TimeNodeType.MaxAssist -> {
            val model = memoryViewModel
            // Unlike ChangeNode, this case sets the value without checking the pair's second flag.
            model.mutableStateFlow.value = model.mutableStateFlow.value.copy(
                first = model.mutableStateFlow.value.first.copy(assistTimeMax = minutes)
            )
        }
    }
}
