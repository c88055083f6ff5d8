/*
 * Flips the stored boolean for the card back-grey state within one DataStore edit, then calls
 * vibrate2 on the main dispatcher; a null context skips both.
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
 * 按钮：卡片背灰状态改变，灰色或非灰色
 * */
suspend fun UserMgmtFragment.backStateSetup(){
    context?.getDataStore2()?.edit {
        // An unset key reads as false, so the first press stores true.
        val isCardTitleBack = it[booleanPreferencesKey(getString(R.string.card_title_to_back_state))] ?: false
        it[booleanPreferencesKey(getString(R.string.card_title_to_back_state))] = !isCardTitleBack
    }
    withContext(Dispatchers.Main){
        context?.vibrate2(20)
    }
}
