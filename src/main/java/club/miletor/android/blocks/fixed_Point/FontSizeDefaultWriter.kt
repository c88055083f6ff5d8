package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.CommonUtils
import unnamed.TextUtils2

class FontSizeDefaultWriter(
    private val fragment: FixedPointEditDialogFragment,
    private val sizeIndex: Int
) {
    suspend fun write(p: MutablePreferences) {
        val name = fragment.getString(R.string.fixed_font_default_size)
        // The same resource string is passed as both key arguments, and sizeIndex is stored
        // unchanged.
        CommonUtils.putIntPreference(sizeIndex, p, TextUtils2.stringPreferenceKey(
            name, name
        ))
    }
}
