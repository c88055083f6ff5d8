/*
 * Reads the stored font style from the preferences DataStore, using a key name taken from a string
 * resource, and returns 0 when nothing is stored.
 */
package club.miletor.android.filesystem.grouping

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment

import club.miletor.android.R
import club.miletor.android.getDataStore2

import kotlinx.coroutines.flow.first

suspend fun Fragment.loadFontStyle(): Int {
    return this.requireContext().getDataStore2().data.first()[intPreferencesKey(this
        .requireContext().getString(R.string.font_style_key))] ?: 0
}
