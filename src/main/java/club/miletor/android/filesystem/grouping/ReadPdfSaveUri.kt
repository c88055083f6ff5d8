/*
 * Takes the first emission of the preference flow and reads the saved PDF folder URI under the
 * pdf_save_uri key; the result may be null.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

internal suspend fun readPdfSaveUri(fragment: GroupingFragment): String? {
    val preference = TextUtils2.getDataFlow().first()
    val key = fragment.getString(R.string.pdf_save_uri)
    return TextUtils2.getPreference(key, key, preference) as String?
}
