/*
 * Flips the stored vibration flag inside a DataStore edit; unlike the two image flags, it leaves
 * the image cache alone.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R

/**
 * 切换震动反馈状态偏好。
 *
 * @param fragment 代表用户管理界面的 Fragment 实例
 * @param mutablePreferences 用于编辑偏好的 MutablePreferences 对象
 */
fun vibrationStatePreferenceEdit(fragment: UserMgmtFragment, mutablePreferences: MutablePreferences) {
    // 未设置时视为已开启
    val isVibrationEnabled =
        mutablePreferences[booleanPreferencesKey(fragment.getString(R.string.vibrational_state))] ?: true
    // Since an unset key counts as on, the first toggle stores false.
    mutablePreferences[booleanPreferencesKey(fragment.getString(R.string.vibrational_state))] = !isVibrationEnabled
}
