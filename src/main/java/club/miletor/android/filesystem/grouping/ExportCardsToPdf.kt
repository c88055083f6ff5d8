package club.miletor.android.filesystem.grouping

import android.net.Uri

internal suspend fun exportCardsToPdf(
    fragment: GroupingFragment,
    selectedItems: List<MultipleCard>,
    uriString: String,
) {
    val uri = Uri.parse(uriString)
    val viewModel = fragment.viewModel
    fragment.exportPdfWithCards(selectedItems, uri, viewModel)
    // Clears the tips text after exportPdfWithCards returns. If it throws, the text is not
    // cleared.
    fragment.viewModel.tipsState.value = ""
}
