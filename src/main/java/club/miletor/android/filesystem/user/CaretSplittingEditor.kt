/*
 * Toggles the caret-splitting flag inside an edit the caller already has open; it commits nothing
 * itself.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R

/**
 * 按钮：切换光标拆分状态
 * */
fun MutablePreferences.caretSplittingEditor(user:UserMgmtFragment){
    // An unset key reads as true, so the first toggle stores false.
    val splitStatue:Boolean = this[booleanPreferencesKey(user.getString(R.string.is_caret_splitting))]?:true
    this[booleanPreferencesKey(user.getString(R.string.is_caret_splitting))] = !splitStatue
}
