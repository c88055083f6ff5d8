/*
 * Applies the saved theme, then waits for the first preferences snapshot. It locks the screen to
 * portrait when the stored flag is true and leaves orientation unspecified otherwise.
 */
package club.miletor.android

import android.content.pm.ActivityInfo
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

internal suspend fun MainActivity.onCreate3() {
    applySavedTheme()

    getDataStore2().data.first().let { preferences ->
        requestedOrientation = if ((getString(R.string.isPortraitKey).let { TextUtils2.getPreference(it, it, preferences) } as Boolean? ?: false)) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 强制竖屏
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // 使用系统传感器默认模式
        }
    }
}
