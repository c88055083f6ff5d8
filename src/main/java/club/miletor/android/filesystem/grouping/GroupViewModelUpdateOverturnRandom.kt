package club.miletor.android.filesystem.grouping

/**
 * Runs in the caller's coroutine context and adds no dispatcher switch.
 */
internal suspend fun updateOverturnRandom(viewModel: GroupViewModel) {
    viewModel.multipleCardRepository.updateOverturnRandom()
}
