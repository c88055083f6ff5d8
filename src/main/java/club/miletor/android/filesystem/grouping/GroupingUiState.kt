package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.database.DataBase
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.TimeUtil

/** What the grouping screen's toolbar and memory button show. */
data class GroupingUiState(
    val isMultiSelect: Boolean,
    val memoryState: GroupingFragment.GroupingMemoryState,
    val memoryText: String?,
) {
    companion object {
        /**
         * The memory button follows the card bag of [selectData], as [MemoryStateLoader] sets it:
         * the count of due cards, else the time until the next one, else nothing.
         */
        fun fromParam(
            isMultiSelect: Boolean,
            selectData: GroupViewModel.GroupingSelectData,
            groupState: Any,
        ): GroupingUiState {
            val dao = DataBase.getInstance(App.appContext).fmSystemDao() as FmSystemDao_Impl
            val (count, waitingTime) = dao.getPairByFlags(selectData.cardBagId, true, true)
            return when {
                count > 0 -> GroupingUiState(isMultiSelect, GroupingFragment.GroupingMemoryState.START, count.toString())
                waitingTime == null -> GroupingUiState(isMultiSelect, GroupingFragment.GroupingMemoryState.NONE, null)
                else -> GroupingUiState(
                    isMultiSelect,
                    GroupingFragment.GroupingMemoryState.WAITING,
                    TimeUtil.formatRelativeTime(waitingTime, 2),
                )
            }
        }
    }
}
