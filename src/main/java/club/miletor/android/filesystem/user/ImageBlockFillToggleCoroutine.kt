/*
 * Runs the image-placeholder toggle as a DataStore edit, then vibrates once on the main thread
 * after the write.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 挂起方法，用于切换图片占位状态。
 *
 * @param fragment 代表用户管理界面的 Fragment 实例
 */
suspend fun toggleImageBlockFill(fragment: UserMgmtFragment) {
    // edit suspends until the new value is written, and a null context skips the write entirely.
    fragment.context?.getDataStore2()?.edit { mutablePreferences ->
        imageBlockFillPreferenceEdit(fragment, mutablePreferences)
    }

    // 切换完成后，在主线程上执行震动反馈
    withContext(Dispatchers.Main) {
        vibrationFeedbackEffect(fragment)
    }
}
