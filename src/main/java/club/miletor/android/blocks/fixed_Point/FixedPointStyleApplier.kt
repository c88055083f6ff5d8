/*
 * Applies the fragment's colors and the given font color and size to matching rich-text toolbar
 * items, finding each group by filtering toolItems by type. Each call reads fragment.binding,
 * darkColor, lightColor and selectedColor, so applyStyles needs the fragment's binding to exist. A
 * null fontColor or fontSize is passed to the setters unchanged.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.App

import com.chinalwb.are.styles.toolitems.AREToolItemFontColor
import com.chinalwb.are.styles.toolitems.AREToolItemFontSize
import com.chinalwb.are.styles.toolitems.AREToolItemMask
import com.chinalwb.are.styles.toolitems.AREToolItemMulticolorUnderline
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline

// 工具栏样式应用器
// 设置 FixedPointEditDialogFragment 工具栏中下划线、遮罩、字体颜色和字体大小工具项的样式
internal class FixedPointStyleApplier(
    private val fragment: FixedPointEditDialogFragment,
    private val fontColor: Int?,
    private val fontSize: Int?
) {
    /**
     * 应用所有工具栏样式
     * 包括下划线颜色、遮罩颜色、字体颜色和字体大小
     */
    fun applyStyles() {
        // 设置下划线暗色
        fragment.binding.areToolbar.toolItems.filterIsInstance<AREToolItemMulticolorUnderline>().forEach {
            it.setDefaultColor(fragment.darkColor,App.currentActivity)
            // Only when checkedColor differs from selectedColor are it and the style's checkedColor
            // both set to it; a style that is not AREStyleMulticolorUnderline keeps its old checkedColor.
            if (it.checkedColor != fragment.selectedColor) {
                it.checkedColor = fragment.selectedColor
                val style = it.styleOrNull
                if (style is AREStyleMulticolorUnderline) {
                    style.checkedColor = fragment.selectedColor
                }
            }
        }

        // 设置遮罩颜色
        fragment.binding.areToolbar.toolItems.filterIsInstance<AREToolItemMask>().forEach {
            // Mask items get lightColor as their default, while underline items get darkColor.
            it.setDefaultColor(fragment.lightColor,App.currentActivity)
        }

        // 设置字体颜色
        fragment.binding.areToolbar.toolItems.filterIsInstance<AREToolItemFontColor>().forEach {
            // fontColor is nullable and is forwarded as-is together with App.currentActivity.
            it.setDefaultColor(fontColor,App.currentActivity)
        }

        // 设置字体大小
        fragment.binding.areToolbar.toolItems.filterIsInstance<AREToolItemFontSize>().forEach {
            it.setDefaultFontSize(fontSize)
        }
    }
}
