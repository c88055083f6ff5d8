package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl

suspend fun GroupingFragment.updateStarState(checkedId: Long) {
	// Nothing is written in multi-select, where a tap chooses the card instead.
	if (!this.groupViewModel.multiSelectFlowReadOnly.value) {
		(this.groupViewModel.cardRepository.dao as FmSystemDao_Impl).updateStar(listOf(checkedId), null)
	}
}
