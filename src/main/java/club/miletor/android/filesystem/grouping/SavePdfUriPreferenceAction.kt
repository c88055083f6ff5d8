package club.miletor.android.filesystem.grouping

import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * 把选定的 PDF 保存 URI 写入偏好设置的动作。
 * Stores the chosen PDF save URI in the preferences.
 */
internal class SavePdfUriPreferenceAction(
    private val fragment: GroupingFragment,
    private val uri: Uri,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val string = fragment.getString(R.string.pdf_save_uri)
        val key = stringPreferencesKey(string)
        // Overwrites any location saved earlier under this key.
        preferences[key] = uri.toString()
    }
}
