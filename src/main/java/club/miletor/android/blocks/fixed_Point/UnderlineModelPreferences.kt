/*
 * Writes an underline mode into an open preferences edit, under a key named by a string resource's
 * text.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.R
import unnamed.TextUtils2

internal fun underlineModelPreferences(
    it: MutablePreferences,
    fragment: FixedPointEditDialogFragment,
    underlineModel: Int,
) {
    //默认下划线模式
    val keyName = fragment.getString(R.string.underline_default_model)
    // Changing that resource text changes the key, so stored modes are no longer read.
    val underlineKey = intPreferencesKey(keyName)
    //写入新设置的默认下划线模式
    TextUtils2.putIntPreference(underlineModel, it, underlineKey)
}
