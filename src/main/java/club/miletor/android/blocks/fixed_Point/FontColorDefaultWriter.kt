package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.CommonUtils
import unnamed.TextUtils2

class FontColorDefaultWriter(
    private val fragment: FixedPointEditDialogFragment,
    private val colorIndex: Int
) {
    suspend fun write(p: MutablePreferences) {
        val name = fragment.getString(R.string.text_font_default_color)
        // The same resource string is passed as both key arguments, and colorIndex is stored
        // unchanged.
        CommonUtils.putIntPreference(colorIndex, p, TextUtils2.stringPreferenceKey(
            name, name
        ))
    }
}
