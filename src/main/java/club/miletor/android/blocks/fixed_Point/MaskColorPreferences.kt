/*
 * Writes a mask color into an open preferences edit, keyed by a string resource's text.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.TextUtils2

internal fun maskColorPreferences(
    it: MutablePreferences,
    fragment: FixedPointEditDialogFragment,
    maskColor: Int,
) {
    //默认底色
    val keyName = fragment.getString(R.string.text_mark_default_color)
    // Changing that resource's text changes the key, leaving earlier values unread.
    val maskColorKey = intPreferencesKey(keyName)
    //写入新设置的默认底色
    TextUtils2.putIntPreference(maskColor, it, maskColorKey)
}
