/*
 * Toggles whether the card title row shows the first block's text by flipping one boolean
 * preference in a single DataStore edit, then calls vibrate2 on the main dispatcher.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按钮：卡片标题行是否显示第一行模块上下文
 * */
suspend fun UserMgmtFragment.titleStateSetup() {
    context?.getDataStore2()?.edit {
        // An unset key reads as true, so the first press stores false.
        val showTitleBackFirstBlockBody = it[booleanPreferencesKey(getString(R.string.first_text_block_to_title_state))] ?: true

        it[booleanPreferencesKey(getString(R.string.first_text_block_to_title_state))] = !showTitleBackFirstBlockBody
    }
    withContext(Dispatchers.Main){
        context?.vibrate2(20)
    }
}
