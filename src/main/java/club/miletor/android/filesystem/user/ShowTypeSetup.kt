/*
 * Cycles the default image mask show type through three MaskViewShowType values, stored by
 * ordinal, inside one DataStore edit, then calls vibrate2 on the main dispatcher.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R
import club.miletor.android.blocks.imageblockutils.view.MaskViewShowType
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按钮：图片显示状态
 * */
suspend fun UserMgmtFragment.showTypeSetup() {
    context?.getDataStore2()?.edit {
        val defaultShowType = it[intPreferencesKey(getString(R.string.image_mark_show_type_default))]?:0
        // The order is Default to Rectangle to Trans and back to Default; any other stored number
        // also resets to Default.
        when (defaultShowType) {
            MaskViewShowType.Default.ordinal -> {
                it[intPreferencesKey(getString(R.string.image_mark_show_type_default))] = MaskViewShowType.Rectangle.ordinal
            }
            MaskViewShowType.Rectangle.ordinal -> {
                it[intPreferencesKey(getString(R.string.image_mark_show_type_default))] = MaskViewShowType.Trans.ordinal
            }
            else -> {
                it[intPreferencesKey(getString(R.string.image_mark_show_type_default))] = MaskViewShowType.Default.ordinal
            }
        }
    }
    // This runs only after edit returns, so the feedback follows the write.
    withContext(Dispatchers.Main){
        context?.vibrate2(20)
    }
}
