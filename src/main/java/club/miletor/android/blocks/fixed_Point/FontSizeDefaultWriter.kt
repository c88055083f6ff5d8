/*
 * Stores a font size index in preferences under a key named by a string resource. Its write method
 * has the shape of a data store edit block.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.TextUtils2

class FontSizeDefaultWriter(
    private val fragment: FixedPointEditDialogFragment,
    private val sizeIndex: Int
) {
    /**
     * No range check is done on sizeIndex here.
     */
    suspend fun write(p: MutablePreferences) {
        val name = fragment.getString(R.string.fixed_font_default_size)
        // The resource string names the key, and sizeIndex is stored unchanged.
        TextUtils2.putIntPreference(sizeIndex, p, intPreferencesKey(name))
    }
}
