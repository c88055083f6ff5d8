/*
 * Commits the current fixed-point colour to the getDataStore2 store, then shows the success
 * feedback on the main thread.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.widget.FrameLayout
import androidx.datastore.preferences.core.edit
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 保存标记点默认颜色，保存后在主线程提示 */
internal suspend fun ImageFixedPointFragment.saveFixedPointColor(layout: FrameLayout) = layout.context?.run{
    // The feedback runs only after edit has finished, and an exception from edit skips it.
    getDataStore2().edit { applyFixedPointColor(layout,it) }?.let { withContext(Dispatchers.Main) { showFixedPointColorSuccess() } }
}
