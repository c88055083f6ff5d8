/*
 * Advances the stored night-mode preference to the next value in a fixed rotation, reading and
 * writing the same DataStore key.
 */
package club.miletor.android.filesystem.user

import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R

class ThemePreferenceUpdate(
    private val fragment: UserMgmtFragment,
) {

    operator fun invoke(it: MutablePreferences) {
        val theme = it[intPreferencesKey(fragment.getString(R.string.user_theme))]
        // Stored MODE_NIGHT_YES (2) becomes NO, NO (1) becomes FOLLOW_SYSTEM, and any other value,
        // including an unset key, becomes YES.
        it[intPreferencesKey(fragment.getString(R.string.user_theme))] = if (theme == 2)
            AppCompatDelegate.MODE_NIGHT_NO
        else if (theme == 1)
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else AppCompatDelegate.MODE_NIGHT_YES
    }


}
