/*
 * Inverts the stored portrait preference, then on the main thread vibrates and recreates the
 * current activity so the setting takes effect; without a context only the recreate runs.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserMgmtFragment.togglePortrait() {
    context?.let { ctx ->
        ctx.getDataStore2().edit {
            // A missing key reads as false, so the first toggle stores true.
            val newValue = !(it[booleanPreferencesKey(getString(R.string.isPortraitKey))]
                ?: false)
            it[booleanPreferencesKey(getString(R.string.isPortraitKey))] = newValue
        }
    }
    withContext(Dispatchers.Main) {
        context?.vibrate2(20)
        // 重建当前Activity使设置生效
        App.currentActivity.recreate()
    }
}
