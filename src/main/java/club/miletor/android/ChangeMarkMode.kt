/*
 * Advances the saved mark mode by one step inside a single DataStore edit transaction.
 */
package club.miletor.android

import androidx.datastore.preferences.core.edit

/**
 * 切换记忆卡片的标记模式
 */
internal suspend fun BaseViewModel.changeMarkMode() {
    App.appContext.getDataStore2().edit {
        changeMarkModeEdit(it)
    }
}
