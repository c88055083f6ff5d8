/*
 * Exports cards as PNG images: it shows a loading hint on the main thread, reads the font size
 * once, then renders each card id in list order into bitmaps and saves each bitmap. A missing card
 * or a failed render or save stops the loop. The completion hint runs after the loop ends,
 * including after an early break.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.hideLoading
import club.miletor.android.utils.ExportData
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

suspend fun exportCards(
    fragment: GroupingFragment,
    ids: List<Long>,
) {
    withContext(Dispatchers.Main) { showExportingHint(fragment) }
    // The size is loaded once before the loop, so every card renders with the same size.
    val fontSize = runBlocking { loadTextFontSize(fragment) }
    for (id in ids) {
        val cardInfo = fragment.baseViewModel.cardRepository.getArticleById(id)
        if (cardInfo == null) {
            PopupDialogManage.showToast(fragment.getString(R.string.card_info_export_error_hint))
            hideLoading(fragment)
            break
        }
        try {
            // A stored size above 42 sp is passed as null. For example, 48 sends null, while 30
            // sends 30f.
            val bitmapList = ExportData.exportBitmap(
                fragment.requireContext(),
                cardInfo,
                fragment.baseViewModel,
                fontSize?.takeIf { it <= 42 }?.toFloat(),
                // Render width follows the main layout, kept within 900..2024 px
                (fragment.requireActivity() as MainActivity).binding.root.width.coerceIn(900, 2024),
            )
            for (bitmap in bitmapList) {
                val fileName = "${App.nextId()}.png"
                val uri = ImageExt.saveBitmap(bitmap, fragment.requireContext(), fileName)
                // The bitmap is freed right after saving and before the uri check, so a failed
                // save still releases it.
                bitmap.recycle()
                if (uri == null) {
                    // A null uri is turned into an exception, so the catch below shows the error
                    // hint and stops the export.
                    throw Exception(fragment.getString(R.string.card_info_export_error_hint))
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showExportErrorHint(fragment) }
            break
        }
    }
    withContext(Dispatchers.Main) { showExportCompleteHint(fragment) }
}
