package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.R

fun UserMgmtFragment.OnViewCreated28Clear(prefs: MutablePreferences) {
	// Writes an empty string rather than removing the key.
	prefs[stringPreferencesKey(getString(R.string.backup_uri))] = ""
}
