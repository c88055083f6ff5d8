package club.miletor.android.filesystem.grouping

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun GroupViewModel.initGroupingSelectData(
    cardBagId: Long,
    pageSize: Int,
    isTest: Boolean?
) {
    // Clears the previous selection (on IO, off the caller's main thread) before the new
    // selection is set.
    viewModelScope.launch(Dispatchers.IO) { multipleCardRepository.clearCards() }
    getMutableSelectData().value = GroupViewModel.GroupingSelectData(
        cardBagId = cardBagId,
        pageSize = pageSize,
        isTest = isTest
    )
    // The empty state makes buildGroupCard pass no tips string.
    getMutableGroupState().value = ""
}
