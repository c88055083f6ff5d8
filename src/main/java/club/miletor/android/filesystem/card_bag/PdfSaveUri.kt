/*
 * Reads the saved PDF folder uri from the first settings snapshot, using the pdf_save_uri string
 * as the lookup key.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R

import kotlinx.coroutines.flow.first

import unnamed.TextUtils2

internal suspend fun PackageManagePagerFragment.pdfSaveUri(): String? {
    val settingsData = TextUtils2.getDataFlow().first()
    val key = getString(R.string.pdf_save_uri)
    // Null when no folder is saved yet
    return TextUtils2.getPreference(key, key, settingsData) as String?
}
