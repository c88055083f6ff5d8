/*
 * Flips the screenshot-shortcut boolean inside a DataStore edit transaction.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R

fun UserMgmtFragment.OnViewCreated26EditPrefs(prefs: MutablePreferences) = prefs.run {
	val isScreenshotShortcut = booleanPreferencesKey(getString(R.string.is_screenshot_shortcut))
	// Absent reads as null, so the first toggle stores true and later toggles alternate.
	this[isScreenshotShortcut] = this[isScreenshotShortcut] != true
}
