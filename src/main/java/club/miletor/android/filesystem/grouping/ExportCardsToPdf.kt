package club.miletor.android.filesystem.grouping

import android.net.Uri

internal suspend fun exportCardsToPdf(
    fragment: GroupingFragment,
    selectedItems: List<GroupingRVAdapter.GroupCardData>,
    uriString: String,
) {
    val uri = Uri.parse(uriString)
    val viewModel = fragment.baseViewModel
    fragment.exportPdfWithCard(selectedItems, uri, viewModel)
    // Clears the tips text after exportPdfWithCard returns. If it throws, the text is not
    // cleared.
    fragment.baseViewModel.tipsState.value = ""
}
