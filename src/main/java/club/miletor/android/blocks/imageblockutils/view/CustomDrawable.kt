/*
 * Paints a ColorDrawable over its bounds with a hole shaped like clipPath. The colour goes into an
 * offscreen layer, and the path area is then erased with DST_OUT before the layer is composited.
 * Alpha and colour filter are passed to the wrapped drawable.
 */
package club.miletor.android.blocks.imageblockutils.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

class CustomDrawable(private val colorDrawable: ColorDrawable) : Drawable() {

    /**
     * Callers replace this path whole. Assigning it doesn't trigger a redraw by itself.
     */
    var clipPath: Path = Path().apply {
        addRect(100f, 100f, 200f, 200f, Path.Direction.CW)  // 矩形区域为 (100, 100) 到 (200, 200)
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()  // 白色不透明，用于遮盖路径内的内容
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        colorDrawable.setBounds(bounds)
        // With an empty path there is no hole to cut, so the offscreen layer is skipped.
        if (clipPath.isEmpty) {
            colorDrawable.draw(canvas)
            return
        }
        val pathRect = bounds.width().toFloat()
        val pathRectHeight = bounds.height().toFloat()

        // 新建图层
        val layerId = canvas.saveLayer(0f, 0f, pathRect, pathRectHeight, maskPaint)

        // 绘制原始背景
        colorDrawable.draw(canvas)

        // 设置模式为 DST_OUT，移除 clipPath 中的内容（即透明）
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        // 在 clipPath 区域绘制掩盖图形，移除对应的内容
        canvas.drawPath(clipPath, maskPaint)

        // 恢复画布状态
        maskPaint.xfermode = null
        canvas.restoreToCount(layerId)
    }

    override fun setAlpha(alpha: Int) {
        colorDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        colorDrawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        val opacity = colorDrawable.opacity
        // A hole gives transparent pixels even with an opaque colour, so the result is reported as
        // TRANSLUCENT.
        if (!clipPath.isEmpty && opacity == PixelFormat.OPAQUE) {
            return PixelFormat.TRANSLUCENT
        }
        return opacity
    }
}
