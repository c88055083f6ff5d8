package club.miletor.android.filesystem.grouping

/**
 * Runs in the caller's coroutine context and adds no dispatcher switch. An empty row in
 * multiple_card_table wakes the cards observing it, which then draw new random faces (as the tag
 * screen's updateLabelOverturnRandom does).
 */
internal suspend fun updateOverturnRandom(viewModel: GroupViewModel) {
    viewModel.multipleCardRepository.insertEmptyCard()
}
