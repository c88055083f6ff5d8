/*
 * Reads the saved theme index once from the preferences store, and returns 3 when the lookup
 * yields null.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

suspend fun loadThemeStyle(fragment: UserMgmtFragment): Int {
    // first() takes a single snapshot and then stops collecting.
    val preferences = fragment.requireContext().getDataStore2().data.first()
    val styleKey = fragment.getString(R.string.themes_style_key)
    // 未保存时默认使用主题 3
    return TextUtils2.getPreference(styleKey, styleKey, preferences) as Int? ?: 3
}
