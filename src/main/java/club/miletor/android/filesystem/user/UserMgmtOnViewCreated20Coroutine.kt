/*
 * Flips a stored boolean flag through the fragment's DataStore, then vibrates briefly on the main
 * thread once the edit has returned.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserMgmtFragment.userMgmtOnViewCreated20Coroutine() {
    // The new value negates the fragment's isTextEnableGoto property rather than the stored entry;
    // without a context nothing is written.
    context?.getDataStore2()?.edit {
        it[booleanPreferencesKey(getString(R.string.is_text_enable_goto))] = !isTextEnableGoto
    }
    withContext(Dispatchers.Main) {
        // Skips the vibration if the fragment lost its context during the edit, since
        // requireContext would throw.
        if (context != null) {
            requireContext().vibrate2(20L)
        }
    }
}
