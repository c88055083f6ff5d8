package club.miletor.android.filesystem.card_info

import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

/**
 * Waits for the first preferences snapshot and returns the stored PDF save location (null: none yet).
 */
suspend fun pdfSaveUriTask(cardInfoFragment: CardInfoFragment): String? {

    val preferences = TextUtils2.getDataFlow().first()
    val pdfSaveUri = cardInfoFragment.getString(R.string.pdf_save_uri)
    val saveStringPreference = TextUtils2.getPreference(
        pdfSaveUri,
        pdfSaveUri,
        preferences
    )
    return saveStringPreference as String?
}
