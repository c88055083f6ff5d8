/*
 * Writes an underline color into an open preferences edit, under a key named by a string
 * resource's text.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.TextUtils2

internal fun underlineColorPreferences(
    it: MutablePreferences,
    fragment: FixedPointEditDialogFragment,
    underlineColor: Int,
) {
    //默认下划线颜色
    val keyName = fragment.getString(R.string.underline_default_color)
    // Changing that resource text changes the key and strands saved colors.
    val underlineColorKey = intPreferencesKey(keyName)
    //写入新设置的默认下划线颜色
    TextUtils2.putIntPreference(underlineColor, it, underlineColorKey)
}
