/*
 * Writes the mark mode that follows the current one into the given preferences, so callers must
 * run it inside a DataStore edit.
 */
package club.miletor.android

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.MarkSelectModel.MARK_SELECT_ALL
import club.miletor.android.MarkSelectModel.MARK_SELECT_ORDER
import club.miletor.android.MarkSelectModel.MARK_SELECT_RANDOM
import unnamed.TextUtils2.getAppString
import unnamed.TextUtils2.putIntPreference

/**
 * 按 全部 → 随机 → 顺序 → 全部 的顺序切换标记模式，并保存到配置中
 */
internal suspend fun BaseViewModel.changeMarkModeEdit(preferences: MutablePreferences) {

    val key = intPreferencesKey(name = getAppString(R.string.mark_mode))
    // The current mode is read from cardMarkFlow, not from the preferences; for example,
    // MARK_SELECT_RANDOM stores MARK_SELECT_ORDER.ordinal.
    when (cardMarkFlow.value.markMode) {
        MARK_SELECT_ALL -> {
            // The enum ordinal is what gets stored, so reordering the MarkSelectModel entries
            // would change what saved values mean.
            putIntPreference(MARK_SELECT_RANDOM.ordinal, preferences, key)
        }

        MARK_SELECT_RANDOM -> {
            putIntPreference(MARK_SELECT_ORDER.ordinal, preferences, key)
        }

        MARK_SELECT_ORDER -> {
            putIntPreference(MARK_SELECT_ALL.ordinal, preferences, key)
        }
    }

}
