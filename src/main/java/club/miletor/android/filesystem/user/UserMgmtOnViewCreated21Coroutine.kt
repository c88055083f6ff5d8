/*
 * Toggles another boolean preference, reading its current value inside the same edit transaction,
 * then gives a short vibration on the main thread.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userMgmtOnViewCreated21Coroutine(fragment:UserMgmtFragment) {
    fragment.context?.getDataStore2()?.edit {
        val isTextQuickMerge = booleanPreferencesKey(fragment.getString(R.string.is_text_quick_merge))
        // A missing entry counts as true, so the first toggle stores false and the next stores
        // true.
        it[booleanPreferencesKey(fragment.getString(R.string.is_text_quick_merge))] = !(it[isTextQuickMerge] ?: true)
    }
    withContext(Dispatchers.Main) {
        // Guards against the fragment being detached while the edit ran; requireContext throws
        // otherwise.
        if (fragment.context != null) {
            fragment.requireContext().vibrate2(20L)
        }
    }
}
