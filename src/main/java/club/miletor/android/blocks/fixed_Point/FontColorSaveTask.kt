/*
 * Saves the font color index through FontColorDefaultWriter, then vibrates and shows a success
 * toast on the main thread. Without a fragment context, it returns before writing.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FontColorSaveTask(
    private val fragment: FixedPointEditDialogFragment,
    private val colorIndex: Int
) {
    suspend fun save() {
        val context = fragment.context ?: return
        context.getDataStore2().edit(FontColorDefaultWriter(
            fragment, colorIndex)::write
        )?.also {
            // The edit runs on the caller's dispatcher, so the toast moves to the main thread.
            withContext(Dispatchers.Main) {
                FontColorSuccessToast(fragment).show()
            }
        }
    }
}
