package club.miletor.android.blocks.view_holder.showblock

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.blankj.utilcode.util.SizeUtils

/**
 * Fills either the whole bounds or only the hole rect (in EDGES_ONLY, the four strips around it),
 * lays a dot grid over it, then strokes the outline. Every rect in holes is cut out of the fill
 * and the dots.
 */
class SolidHoleDrawable(
    fillColor: Int,
    strokeColor: Int,
    dotColor: Int,
) : Drawable() {

    enum class DrawMode { FULL_RECT, EDGES_ONLY }

    data class RoundHole(val rect: RectF, val cornerRadius: Float)

    private val dotRadius = SizeUtils.dp2px(1.5f).toFloat()
    private val dotSpacing = SizeUtils.dp2px(16f).toFloat()

    // 填充/描边/点阵画笔
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = fillColor }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = SizeUtils.dp2px(0f).toFloat()
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dotColor
        style = Paint.Style.FILL
        alpha =20// 点阵更淡
    }

    /**
     * EDGES_ONLY only takes effect while hasHole is true; otherwise drawing behaves as FULL_RECT.
     */
    var drawMode: DrawMode = DrawMode.FULL_RECT

    // 单洞
    var holeLeft = 0f
    var holeTop = 0f
    var holeRight = 0f
    var holeBottom = 0f
    /**
     * The four hole coordinates are read only while this is true and share the coordinate space of
     * bounds.
     */
    var hasHole = false

    // 多洞
    var holes: List<RoundHole> = emptyList()


    /**
     * 每隔 spacing 在 drawable bounds 内画点：
     * - FULL_RECT：在 bounds（或单个洞）内画
     * - EDGES_ONLY：只在洞四周的四个边条内画
     */
    private fun drawDotGrid(canvas: Canvas, bounds: RectF) {
        val w = bounds.width()
        val h = bounds.height()
        if (w <= 0f || h <= 0f) return

        val hole: RectF
        if (hasHole) {
            hole = RectF(holeLeft, holeTop, holeRight, holeBottom)
        } else {
            hole = bounds
        }


        val inner = bounds

        // 容器内距
        val pad = dotSpacing / 3.0f * 2
        // pad is two thirds of dotSpacing per side, and leftover width is split evenly so the grid
        // is centred: spacing 48, width 300 gives pad 32, innerW 236, 4 steps, 44 left over, dots
        // from left+54 to left+246, 54 from each edge.
        val innerW = w - pad * 2
        // When the area is narrower than 2 * pad, the count clamps to 0 and the single column
        // lands at left + w / 2.
        val colsFull = (innerW / dotSpacing).toInt().coerceAtLeast(0)
        val innerW2 = innerW - colsFull * dotSpacing
        val startX = inner.left + pad + innerW2 / 2f

        val innerH = h - pad * 2
        val rowsFull = (innerH / dotSpacing).toInt().coerceAtLeast(0)
        val innerH2 = innerH - rowsFull * dotSpacing
        val startY = inner.top + pad + innerH2 / 2f

        // Inclusive ranges, so colsFull steps give colsFull + 1 dots per row; rows work the same
        // way.
        for (row in 0..rowsFull) {
            val cy = startY + row * dotSpacing
            for (col in 0..colsFull) {
                val cx = startX + col * dotSpacing
                val inside = if (hasHole && drawMode == DrawMode.EDGES_ONLY) {
                    // 仅四条边模式：点在四个边条其一即可
                    val topOk     = cy in inner.top..holeTop && cx in inner.left..inner.right
                    val bottomOk  = cy in holeBottom..inner.bottom && cx in inner.left..inner.right
                    val leftOk    = cy in holeTop..holeBottom && cx in inner.left..holeLeft
                    val rightOk   = cy in holeTop..holeBottom && cx in holeRight..inner.right
                    topOk || bottomOk || leftOk || rightOk
                } else {
                    cx in hole.left..hole.right && cy in hole.top..hole.bottom
                }

                if (inside) canvas.drawCircle(cx, cy, dotRadius, dotPaint)
            }
        }
    }


    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val rect = RectF(b)
        val r = SizeUtils.dp2px(0f).toFloat()

        // Clip-outs accumulate, so every hole is removed from both fill and dots. Restoring in
        // finally keeps them off the stroke and the caller's canvas even if drawing throws.
        val save = canvas.save()
        try {
            // 挖多个洞
            for (hole in holes) {
                val path = Path().apply {
                    addRoundRect(hole.rect, hole.cornerRadius, hole.cornerRadius, Path.Direction.CW)
                }
                canvas.clipOutPath(path)
            }

            // Side strips stop at the hole's top and bottom so corners aren't filled twice, which
            // would darken a translucent fill. Strips of zero or negative size are skipped.
            if (hasHole && drawMode == DrawMode.EDGES_ONLY) {
                // 按四条边填充
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                val hl = holeLeft
                val ht = holeTop
                val hr = holeRight
                val hb = holeBottom

                // 上边条
                val topR = RectF(left, top, right, ht)
                if (topR.width() > 0f && topR.height() > 0f) canvas.drawRoundRect(topR, r, r, fillPaint)
                // 下边条
                val bottomR = RectF(left, hb, right, bottom)
                if (bottomR.width() > 0f && bottomR.height() > 0f) canvas.drawRoundRect(bottomR, r, r, fillPaint)
                // 左边条（只在洞的上下之间的垂直区间）
                val leftR = RectF(left, ht, hl, hb)
                if (leftR.width() > 0f && leftR.height() > 0f) canvas.drawRoundRect(leftR, r, r, fillPaint)
                // 右边条（只在洞的上下之间的垂直区间）
                val rightR = RectF(hr, ht, right, hb)
                if (rightR.width() > 0f && rightR.height() > 0f) canvas.drawRoundRect(rightR, r, r, fillPaint)
            } else {
                // 整块矩形填充
                val tgt = if (hasHole) RectF(holeLeft, holeTop, holeRight, holeBottom) else rect
                canvas.drawRoundRect(tgt, r, r, fillPaint)
            }

            // 洞内或整个区域画点
            drawDotGrid(canvas, rect)
        } finally {
            canvas.restoreToCount(save)
        }

        // 描边
        val sw = strokePaint.strokeWidth
        // Insetting by half the stroke width keeps the whole stroke inside the rect.
        val inset = sw / 2f
        if (hasHole && drawMode == DrawMode.EDGES_ONLY) {
            val hr = RectF(holeLeft, holeTop, holeRight, holeBottom)
            hr.inset(inset, inset)
            canvas.drawRoundRect(hr, r, r, strokePaint)
        } else {
            val sr = if (hasHole) RectF(holeLeft, holeTop, holeRight, holeBottom) else rect
            val stroke = RectF(sr)
            stroke.inset(inset, inset)
            canvas.drawRoundRect(stroke, r, r, strokePaint)
        }
    }

    /**
     * Dots keep dotPaint's own alpha; only fill and stroke follow this value.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    /**
     * Clip-outs and the area around a hole stay unpainted, so the drawable never covers its
     * bounds.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    override fun getAlpha(): Int = fillPaint.alpha
    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        dotPaint.colorFilter = colorFilter
    }
}
