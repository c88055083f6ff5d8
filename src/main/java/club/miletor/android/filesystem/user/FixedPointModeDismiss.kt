/*
 * Persists the chosen fixed point border style by ordinal when its dialog closes, then mirrors it
 * into App.borderStyle.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import com.chinalwb.are.spans.AreFixedPointSpan
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 在对话框关闭时把选中的固定记录点样式序号写入 DataStore，写入异常被忽略。
 */
suspend fun saveFixedPointModeOnDismiss(
    fragment: UserMgmtFragment,
    flow: MutableStateFlow<AreFixedPointSpan.BorderStyle>,
) {
    try {
        // Stores the ordinal under the fixed_point_mode key. If edit throws, control jumps to the
        // catch and App.borderStyle stays unchanged, so the in-memory style changes only after a
        // successful write.
        App.appContext.getDataStore2().edit { preferences ->
            preferences[intPreferencesKey(fragment.getString(R.string.fixed_point_mode))] =
                flow.value.ordinal
        }
        // The editor draws fixed points in App.borderStyle, and the dialog opens on it.
        App.borderStyle = flow.value
    } catch (e: Exception) {
        // 写入失败时不做处理
    }
}
