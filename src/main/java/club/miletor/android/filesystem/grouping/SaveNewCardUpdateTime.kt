/*
 * Saves the picker's time as minutes since midnight, but only when it differs from the stored
 * value.
 */
package club.miletor.android.filesystem.grouping

import com.google.android.material.timepicker.MaterialTimePicker

fun saveNewCardUpdateTime(
    picker: MaterialTimePicker,
    fragment: CardBagMemoryFragment,
) {
    // For example, 7:30 gives 7 * 60 + 30 = 450.
    val time = (picker.hour * 60) + picker.minute
    val docManagement = fragment.docManagement
    // If no document is loaded, the time is always written.
    if (docManagement == null || time != docManagement.learnUpdateTimeDay)
        fragment.viewModel.fmSystemRepository.dao.updateDocLearnQueueUpdateTime(
            time,
            fragment.timeMillis
        )
}
