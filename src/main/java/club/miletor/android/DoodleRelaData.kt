/*
 * Holds the doodle board state as one immutable value: drawn items, pen color and size, the active
 * tool, zoom, highlighter, laser pointer and scratch paper alpha, so a changed state needs copy().
 */
package club.miletor.android

import club.miletor.doodle.paintItem.DoodlePen
import club.miletor.doodle.paintItem.InterfaceDoodleItem
import com.blankj.utilcode.util.SizeUtils

/**
 * Defaults run at each construction, so omitting color or currentItem reads the theme from
 * App.currentActivity then; the default pen takes the size argument, by default 1.5 dp in pixels.
 */
data class DoodleRelaData(
    val items: List<InterfaceDoodleItem> = emptyList(),
    val color: Int = App.currentActivity.getThemeColor(R.attr.ColorDoodle_1),
    val size: Float = SizeUtils.dp2px(1.5F).toFloat(),
    val currentItem: InterfaceDoodleItem? = DoodlePen(App.currentActivity.getThemeColor(R.attr.ColorDoodle_1), size),
    val expansionRatio: Float = 1F,                                    //放大系数
    val isZoom: Boolean = false,                                   //放大状态开关
    val highlighterSwitch: Boolean = false,                                 //荧光笔
    val recordRatio: Float = 0F,
    val laserPointerOn: Boolean = false,                                 //激光笔
    val scratchPaperAlpha: Float = 1F,                                   //草稿纸透明度
)
