package club.miletor.android.filesystem.grouping

import android.net.Uri
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.getDataStore2
import kotlinx.coroutines.delay

/**
 * 保存 PDF 保存位置并把选中的卡片导出为 PDF 的流程动作。
 * Flow action that saves the PDF location and exports the selected cards to PDF.
 */
internal class OnCreatePdfExportAction(
    private val fragment: GroupingFragment,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        delay(888L)
        // The location is saved even when no cards are selected.
        App.appContext.getDataStore2().edit { preferences ->
            SavePdfUriPreferenceAction(fragment, uri)(preferences)
        }
        val selectedIds = fragment.groupViewModel.multipleCardRepository.selectedIds()
        // With no selection, export is skipped.
        if (selectedIds.isNotEmpty()) {
            fragment.exportPdfWithCards(selectedIds, uri, fragment.blockViewModel)
        }
        // Tips text is cleared whether or not an export ran.
        fragment.blockViewModel.tipsState.value = ""
    }
}
