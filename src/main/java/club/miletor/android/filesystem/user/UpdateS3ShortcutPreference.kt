/*
 * Toggles the S3 shortcut flag inside a DataStore edit, then vibrates on the main thread once the
 * edit returns. Without a context, neither step happens.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserMgmtFragment.updateS3ShortcutPreference() {
    context?.getDataStore2()?.apply {
        edit { settings ->
            toggleS3Shortcut(settings)
        }
    }
    withContext(Dispatchers.Main) {
        vibrateShortcut()
    }
}
