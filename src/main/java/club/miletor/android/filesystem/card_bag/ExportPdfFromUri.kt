package club.miletor.android.filesystem.card_bag

import android.net.Uri

/**
 * Exports to the given uri, then clears the tips text.
 */
internal suspend fun PackageManagePagerFragment.exportPdfFromUri(uriString: String) {
    val uri = Uri.parse(uriString)
    exportPdfWithCardBag(uri, baseViewModel)
    // Cleared only after the export returns; an exception leaves the tips text set.
    baseViewModel.tipsState.value = ""
}
