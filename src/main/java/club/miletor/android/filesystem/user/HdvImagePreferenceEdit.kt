/*
 * Flips the stored high-quality-image flag inside a DataStore edit and clears the image loader's
 * memory cache, so images reload under the new value; toggleHdvImage supplies the
 * MutablePreferences.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import club.miletor.android.R
import coil3.SingletonImageLoader

/**
 * 切换高质量图片状态偏好。
 *
 * @param fragment 代表用户管理界面的 Fragment 实例
 * @param mutablePreferences 用于编辑偏好的 MutablePreferences 对象
 */
fun hdvImagePreferenceEdit(fragment: UserMgmtFragment, mutablePreferences: MutablePreferences) {
    // An unset key is not equal to true, so it reads as off and the first toggle stores true.
    val isHdvImageEnabled =
        mutablePreferences[booleanPreferencesKey(fragment.getString(R.string.is_image_hdv))] == true
    mutablePreferences[booleanPreferencesKey(fragment.getString(R.string.is_image_hdv))] = !isHdvImageEnabled
    val context = fragment.requireContext()
    // 清空内存缓存，使图片按新设置重新加载
    SingletonImageLoader.get(context).memoryCache?.clear()
}
