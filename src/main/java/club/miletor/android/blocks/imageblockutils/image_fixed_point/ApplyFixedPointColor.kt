/*
 * Writes the current fixed-point colour into a preferences object that the caller supplies and
 * commits, as saveFixedPointColor does inside a DataStore edit.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.widget.FrameLayout
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import com.chinalwb.are.Util

/** 将当前标记点颜色写入默认颜色设置 */
internal fun ImageFixedPointFragment.applyFixedPointColor(layout: FrameLayout,preferences: MutablePreferences) {
    // Stores the index from Util.getMaskColorIndex, not the raw colour, and the cast throws unless
    // the value is ImageFixedPointData.
    preferences[intPreferencesKey(layout.context.getString(R.string.image_fixed_point_default_color))] = Util.getMaskColorIndex(layout.context, (blockViewModel.imageFixedPointData.value as BlockViewModel.ImageFixedPointData).fixedPointColor)
}
