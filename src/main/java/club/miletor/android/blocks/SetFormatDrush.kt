/*
 * Saves the format painter settings: the entries at 0, 1 and 2 of formatPainters get their colors
 * resolved against the current activity, then are written as one JSON triple into the
 * getDataStore2 store under a key read from string resources.
 */
package club.miletor.android.blocks

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.AREditText
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal suspend fun BlockViewModel.setFormatDrush() {
    val data = formatPainters.value
    // A null entry or a null first stays null, and the nullable serializers encode it as JSON
    // null.
    val staff = data[0]?.first?.withResolvedColors(App.currentActivity)
    val bold = data[1]?.first?.withResolvedColors(App.currentActivity)
    val list = data[2]?.first?.withResolvedColors(App.currentActivity)
    App.appContext.getDataStore2().edit { file ->
        file[stringPreferencesKey(StringUtils.getString(R.string.format_painter_data_key))] = try {
            // If encoding throws, "[]" is stored instead, so the edit still completes.
            Json.encodeToString(
                serializer = TripleSerializer(
                    aSerializer = AREditText.FormatPainterData.serializer().nullable,
                    bSerializer = AREditText.FormatPainterData.serializer().nullable,
                    cSerializer = AREditText.FormatPainterData.serializer().nullable
                ),
                value = Triple(staff, bold, list)
            )
        } catch (e: Exception) {
            "[]"
        }
    }
}
