/*
 * Stores the chosen font color index in preferences under a key named by a string resource.
 * FontColorSaveTask hands write to the data store as its edit block.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.TextUtils2

/**
 * No range check is done on colorIndex here.
 */
class FontColorDefaultWriter(
    private val fragment: FixedPointEditDialogFragment,
    private val colorIndex: Int
) {
    suspend fun write(p: MutablePreferences) {
        val name = fragment.getString(R.string.text_font_default_color)
        // The resource string names the key, and colorIndex is stored unchanged.
        TextUtils2.putIntPreference(colorIndex, p, intPreferencesKey(name))
    }
}
