/*
 * Reads the options mode default setting from the first snapshot of the preference flow, returning
 * false when the stored value is null.
 */
package club.miletor.android.blocks

import club.miletor.android.App
import club.miletor.android.R
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

internal suspend fun BlockViewModel.blocksUncheckedToOptionBlock(): Boolean {
    App.jsonLazy
    val preferences = TextUtils2.getDataFlow().first()
    val key = StringUtils.getString(R.string.options_mode_default_key)
    return TextUtils2.getPreference(key, key, preferences) as Boolean? ?: false
}
