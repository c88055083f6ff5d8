/*
 * Saves a mask color in one DataStore edit, then vibrates and shows a toast on the main thread.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//重设 标注块颜色 持久化储存功能
internal suspend fun maskColorSave(
    fragment: FixedPointEditDialogFragment,
    maskColor: Int,
) {
    val context = fragment.context ?: return
    context.getDataStore2()
        .edit {
        maskColorPreferences(it,fragment,maskColor)
    }.apply {
        //返回结果 提示用户
        withContext(Dispatchers.Main) {
            // Reached only after edit commits; a failed write throws first and shows nothing.
            maskColorToast(fragment)
        }
    }
}
