/*
 * Persists a multicolor underline value in the app's DataStore and then reapplies the underline
 * color to the dialog on the main dispatcher.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FixedPointEditDialogFragment.updateMulticolorUnderline(multicolorUnderline: Int) {
    // A detached fragment has no context, so nothing is saved or redrawn.
    val context = context ?: return
    val prefs = context.getDataStore2().edit { prefs ->
        saveMulticolorUnderline(prefs, multicolorUnderline)
    }
    if (prefs != null) {
        withContext(Dispatchers.Main) {
            applyUnderlineColor()
        }
    }
}
