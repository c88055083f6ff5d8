/*
 * Saves an underline mode in a single DataStore edit, then gives feedback on the main thread.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//重设 下划线模式 持久化储存功能
internal suspend fun underlineModelSave(
    fragment: FixedPointEditDialogFragment,
    underlineModel: Int,
) {
    // Without a context (fragment detached) the call returns without saving or giving feedback.
    val context = fragment.context ?: return
    context.getDataStore2()
        .edit {
            underlineModelPreferences(it,fragment,underlineModel)
        }.apply {
            //返回结果 提示用户
            withContext(Dispatchers.Main) {
                underlineModelToast(fragment)
            }
        }
}
