/*
 * Flips a stored card initial-state preference between 0 and -1, then vibrates briefly on the main
 * thread; without a context nothing happens.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserMgmtFragment.toggleCardInitialState() {
    context?.let { ctx ->
        ctx.getDataStore2().edit {
            // A missing value reads as 0, so the first toggle writes -1; any nonzero value resets
            // to 0.
            val newValue = if ((it[intPreferencesKey(getString(R.string.cardMemoryInitialStat))]
                    ?: 0) == 0) -1 else 0
            it[intPreferencesKey(getString(R.string.cardMemoryInitialStat))] = newValue
        }
    }
    withContext(Dispatchers.Main) { context?.vibrate2(20) }
}
