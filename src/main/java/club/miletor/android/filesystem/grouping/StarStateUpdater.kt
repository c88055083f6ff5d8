package club.miletor.android.filesystem.grouping

import club.miletor.android.database.FmSystemDao_Impl

suspend fun GroupingFragment.updateStarState(checkedId: Long) {
	// Nothing is written while the star state is locked.
	if (!this.groupViewModel.isStarLocked.value) {
		(this.groupViewModel.cardRepository.dao as FmSystemDao_Impl).updateStar(listOf(checkedId), null)
	}
}
