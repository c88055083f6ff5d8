/*
 * Exposes a suspend lambda with MutablePreferences as receiver that advances a stored integer
 * counter in place; each property read returns a fresh lambda.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R

// Cycles the brush count 1 -> 2 -> 3 -> 1
val UserMgmtFragment.userMgmtOnViewCreated23PrefsUpdate:suspend(MutablePreferences).() ->Unit
    get() = {
        val brushCount = intPreferencesKey(getString(R.string.text_format_brush_count))
        this[intPreferencesKey(getString(R.string.text_format_brush_count))] = when (this[brushCount] ?: 1) {
            // A missing key reads as 1 and becomes 2; 3 and any unexpected value such as 0 wrap to
            // 1.
            1 -> 2
            2 -> 3
            else -> 1
        }
    }
