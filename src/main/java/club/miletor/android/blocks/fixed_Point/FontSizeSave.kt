/*
 * Persists a font size through one DataStore edit and, once the write finishes, shows
 * FontSizeSuccessToast on the main thread.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//重设字体大小 持久化储存功能
internal suspend fun fontSizeSave(
    fragment: FixedPointEditDialogFragment,
    fontSize: Int,
) {
    // A detached fragment has no context, so nothing is saved or shown.
    val context = fragment.context ?: return
    context.getDataStore2()
        .edit {
        FontSizeDefaultWriter(fragment, fontSize).write(it)
    }.apply {
        //返回结果 提示用户
        withContext(Dispatchers.Main) {
            FontSizeSuccessToast(fragment).show()
        }
    }
}
