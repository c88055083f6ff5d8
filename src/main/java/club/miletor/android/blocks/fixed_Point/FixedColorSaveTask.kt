/*
 * Saves the fixed default color to the preferences store, then shows a success toast. If the
 * fragment has no context, nothing happens.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FixedColorSaveTask(
    private val fragment: FixedPointEditDialogFragment,
    private val rootView: View,
    private val triples: List<Triple<Int, Int, Int>>,
    private val index: Int
) {
    suspend fun save() {
        // Returning here skips both the write and the toast when the fragment is not attached.
        val context = fragment.context ?: return
        context.getDataStore2().edit(FixedDefaultColorWriter(
            fragment, rootView, triples, index)::write
        )?.also {
            // The toast vibrates and shows UI, so it is switched to the main thread after the
            // edit.
            withContext(Dispatchers.Main) {
                FixedColorSuccessToast(fragment).show()
            }
        }
    }
}
