package club.miletor.android.filesystem.grouping

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

/**
 * 读取 DataStore 当前偏好项的挂起动作。
 * Suspend action that reads the current preferences from DataStore.
 */
internal class DragPreferencesFlowAction {
    /**
     * Takes only the current value and stops collecting.
     */
    suspend operator fun invoke(): Preferences = TextUtils2.getDataFlow().first()
}
