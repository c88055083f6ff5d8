/*
 * Reads the saved font style as an Int from the app's preferences DataStore. It takes the first
 * snapshot of the data, looks up the key named by a string resource, and falls back to 0 when the
 * key is unset.
 */
package club.miletor.android.filesystem.memory

import android.content.Context
import androidx.fragment.app.Fragment
import club.miletor.android.R
import club.miletor.android.getDataStore2

import androidx.datastore.preferences.core.intPreferencesKey

import kotlinx.coroutines.flow.first

suspend fun MemoryDetailsFragment.readFontStyle() = requireContext().getDataStore2().data.first()[intPreferencesKey(
    requireContext().getString(R.string.font_style_key)
)]?:0

internal class FontStyleReader(
    private val fragment: Fragment
) {

    suspend fun read(): Int {
        val dataStore = requireContext().getDataStore2()
        val preference = dataStore.data.first()
        val key = requireContext().getString(R.string.font_style_key)
        return preference[intPreferencesKey(key)] ?: 0
    }

    /**
     * Throws IllegalStateException when the fragment is not attached, so read only works while the
     * fragment has a context.
     */
    private fun requireContext(): Context {
        return fragment.requireContext()
    }
}
