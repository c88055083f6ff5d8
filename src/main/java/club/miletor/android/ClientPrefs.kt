/*
 * Yields a DataStore edit block that overwrites the user_data and user_jwt preference entries with
 * empty strings.
 */
package club.miletor.android

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Key names are looked up from string resources each time the returned lambda runs.
 */
internal fun Context.clearUserPreferences(): suspend (MutablePreferences) -> Unit = {
    it[stringPreferencesKey(getString(R.string.user_data))] = ""
    it[stringPreferencesKey(getString(R.string.user_jwt))] = ""
}
