/*
 * Switches the stored font style between two integer values, recreates the current activity from
 * inside the edit, and vibrates once the edit completes.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserMgmtFragment.userMgmtOnViewCreated22Coroutine() {
    context?.getDataStore2()?.edit {
        // An absent key reads as 0 and becomes -1, -1 becomes 0, and any other stored value such
        // as 3 resets to 0.
        val styleInt = when (it[intPreferencesKey(getString(R.string.font_style_key))] ?: 0) {
            -1 -> 0
            0 -> -1
            else -> 0
        }
        it[intPreferencesKey(getString(R.string.font_style_key))] = styleInt
        // Recreate the activity so the new font style is applied
        withContext(Dispatchers.Main) {
            // Runs on the main thread because recreate touches the activity, while the edit block
            // may run elsewhere.
            App.currentActivity.recreate()
        }
    }
    withContext(Dispatchers.Main) {
        // No vibration if the fragment was detached meanwhile.
        if (context != null) {
            requireContext().vibrate2(20L)
        }
    }
}
