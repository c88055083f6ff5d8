/*
 * Draws doodle items in a separate hardware-layered view through DoodleView's transform matrix.
 */
package club.miletor.doodle

import android.content.Context
import android.graphics.Canvas
import android.view.View
import club.miletor.doodle.paintItem.InterfaceDoodleItem

/**
 * 按照 DoodleView 的变换矩阵绘制背景元素的独立 View
 */
class BackgroundView(val doodleView: DoodleView, context: Context) : View(context) {
    /**
     * Assigning a new list does not invalidate the view; callers must trigger a redraw.
     */
    var items: List<InterfaceDoodleItem> = mutableListOf()
    
    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val savedCount = canvas.save()
        try {
            // 调用方法为视图设置变换矩阵
            canvas.concat(doodleView.transMatrix)
            items.forEach { item -> item.draw(context, canvas) }
            // 将画布当前的裁剪区域写入 clipBoundsCanvas 并按其裁剪
            canvas.getClipBounds(doodleView.clipBoundsCanvas)
            canvas.clipRect(doodleView.clipBoundsCanvas)
        } finally {
            canvas.restoreToCount(savedCount)
        }
    }
}
