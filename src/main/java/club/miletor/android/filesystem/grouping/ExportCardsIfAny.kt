/*
 * Loads the selected cards and stops if there are none. When a saved folder URI exists and still
 * resolves to an existing tree, it exports the cards to PDF there; otherwise it opens the folder
 * picker.
 */
package club.miletor.android.filesystem.grouping

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal suspend fun exportCardsIfAny(fragment: GroupingFragment) {
    val selectedItems = fragment.groupViewModel.run { cardRepository.getArticlesByIds(selectedCardIds()) }
        .map { GroupingRVAdapter.GroupCardData(it, fragment.cardBagId) }
    if (selectedItems.isEmpty()) return
    val uriString = readPdfSaveUri(fragment)
    if (!uriString.isNullOrEmpty() && DocumentFile.fromTreeUri(
            App.appContext,
            Uri.parse(uriString)
        )?.exists() == true
    ) {
        // This is launched rather than awaited, so exportCardsIfAny returns to its caller before
        // the PDF is written.
        fragment.groupViewModel.viewModelScope.launch(Dispatchers.IO) {
            exportCardsToPdf(fragment, selectedItems, uriString)
        }
    } else {
        fragment.folderPickerLauncher?.launch(Uri.parse("content://com.android.externalstorage.documents"))
    }
}
