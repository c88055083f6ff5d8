/*
 * Reads the saved font style from the preferences data store, taking only the first snapshot, and
 * returns 0 when the key is unset.
 */
package club.miletor.android.filesystem.grouping

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first

suspend fun Fragment.getFontStyle(): Int =
    requireContext()
        .getDataStore2()
        .data
        .first()
        .let {
            it[intPreferencesKey(requireContext().getString(R.string.font_style_key))] ?: 0
        }
