/*
 * Flips the fixed-point verbose setting stored under the same resource key that
 * OnViewCreated23EditPrefs uses.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R

fun UserMgmtFragment.OnViewCreated25EditPrefs(prefs: MutablePreferences) = prefs.run {
	val isFixedPointVerboseMode = booleanPreferencesKey(getString(R.string.is_fixed_point_verbose_mode))
	// Missing or false becomes true; true becomes false.
	this[isFixedPointVerboseMode] = this[isFixedPointVerboseMode] != true
}
