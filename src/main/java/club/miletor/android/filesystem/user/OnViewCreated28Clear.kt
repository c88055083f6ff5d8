package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2

fun UserMgmtFragment.OnViewCreated28Clear(prefs: MutablePreferences) {
	// Writes an empty string rather than removing the key.
	prefs[stringPreferencesKey(getString(R.string.backup_uri))] = ""
}

/** Clears the saved backup directory in the data store (the clear-path dialog's confirm). */
suspend fun UserMgmtFragment.clearBackupUri() {
	App.appContext.getDataStore2().edit { OnViewCreated28Clear(it) }
}
