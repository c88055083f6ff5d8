/*
 * Writes the mask color index of a child view's tint into preferences, under a key named by a
 * string resource. FixedColorSaveTask passes write as the data store edit block.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FixedDefaultColorWriter(
    private val fragment: FixedPointEditDialogFragment,
    private val rootView: View,
    private val triples: List<Triple<Int, Int, Int>>,
    private val index: Int
) {
    suspend fun write(p: MutablePreferences) {
        // The key name is read from resources on each write.
        val key = intPreferencesKey(
            fragment.getString(R.string.text_fixed_default_color)
        )
        // The tint is read from the view, so it is read on the main thread
        val tintColor = withContext(Dispatchers.Main) {
            ChildTintColorReader(rootView, triples, index, fragment).read()
        }
        // This stores the index from Util.getMaskColorIndex, not the raw ARGB tint.
        p.set(key, tintColor)
    }
}
