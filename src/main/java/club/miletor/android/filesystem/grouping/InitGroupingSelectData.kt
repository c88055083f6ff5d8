package club.miletor.android.filesystem.grouping

suspend fun GroupViewModel.initGroupingSelectData(
    titleCount: Long,
    imageCount: Int,
    audioCount: Boolean?
) {
    // Clears the previous selection before the new counts are emitted.
    multipleCardRepository.clearSelection()
    getMutableSelectData().emit(
        GroupViewModel.GroupingSelectData(
            titleCount = titleCount,
            imageCount = imageCount,
            audioCount = audioCount
        )
    )
    // The empty state makes buildGroupCard pass no tips string.
    getMutableGroupState().emit("")
}
