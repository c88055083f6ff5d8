/*
 * Paints a block's rounded background fill and an optional frame inside a ConstraintLayout, under
 * its child views. Callers set the look through configure, which stores the inset, padding,
 * background style, frame style and both colours, then requests a redraw. onDraw chooses drawBg,
 * drawSolidFrame, drawDashedFrame or drawDotLineFrame. Each of these resets and rebuilds the one
 * shared path and draws the fill before the frame. The frame methods change strokePaint's style,
 * width and path effect on every call, so each one sets every property it depends on rather than
 * relying on what the previous call left behind.
 */
package club.miletor.android.blocks.view_holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle

import com.blankj.utilcode.util.SizeUtils

class BlockBackgroundView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Decides which frame method onDraw calls; it changes only through configure.
     */
    private var backgroundStyle: BlockBackGroundStyle = BlockBackGroundStyle.DOT_LINE
    /**
     * Sets the shape inside each frame method: a full rounded box (ALL), or a fill with a line
     * down the left edge, either full length (LEFT) or shortened (LEFT_SHORT).
     */
    private var frameStyle: BlockBackFrameStyle = BlockBackFrameStyle.ALL
    /**
     * Margin in pixels between the view edge and the painted fill. It applies to all four sides in
     * drawBg but only to top and bottom in the LEFT and LEFT_SHORT cases. It starts at 2dp and is
     * replaced by configure.
     */
    private var inset: Float = SizeUtils.dp2px(2f).toFloat()

    // 单独的边框画笔
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        // Stays transparent until configure supplies a frame colour; onDraw treats transparent as
        // "no frame" and draws the plain fill instead.
        color = Color.TRANSPARENT
        isAntiAlias = true
        // ROUND is the resting cap. drawSolidFrame switches to BUTT only for the LEFT line and
        // switches back straight afterwards.
        strokeCap = Paint.Cap.ROUND
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }

    // 单独的背景填充画笔
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        // Stays transparent until configure supplies a background colour; when both colours are
        // transparent, onDraw paints nothing.
        color = Color.TRANSPARENT
    }

    // 用于背景和边框的路径
    private val path = Path()

    // 圆角半径（可调参数）
    private var cornerRadius: Float = SizeUtils.dp2px(4f).toFloat()

    init {
        // ViewGroups start with willNotDraw set and skip onDraw, so without this call neither the
        // fill nor the frame would ever appear.
        setWillNotDraw(false) // 关键设置，确保会触发onDraw
        if (attrs != null) {
            // Only the corner radius is read from XML; if the attribute is absent, the 4dp value
            // passed as the fallback is kept.
            val typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.toolbarAttrs, 0, 0)
            cornerRadius = typedArray.getDimension(
                R.styleable.toolbarAttrs_cornerRadius,
                cornerRadius
            )
            // Returns the TypedArray to its pool, so it has to come after the last read.
            typedArray.recycle()
        }
    }

    /**
     * Fills the view bounds, shrunk by inset on every side, as a round rect with cornerRadius, and
     * draws no frame. For a 100×40 px view with inset 2, the fill covers x 2..98 and y 2..38.
     */
    fun drawBg(background: Path, canvas: Canvas) {
        val bgRect = RectF(inset, inset, width.toFloat() - inset, height.toFloat() - inset)
        background.reset()
        background.addRoundRect(bgRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(background, fillPaint)
    }

    // 圆点线框绘制方法
    private fun drawDotLineFrame(background: Path, canvas: Canvas, isLargePadding: Boolean) {
        // 配置画笔
        strokePaint.style = Paint.Style.FILL
        // Dots are drawn as filled circles, hence FILL. The width is used only as the dot radius,
        // the spacing base and the margin of the path from the edges: 2dp when bold, 0.8dp
        // otherwise.
        strokePaint.strokeWidth =
            if (isLargePadding) SizeUtils.dp2px(2f).toFloat() else SizeUtils.dp2px(0.8f).toFloat()
        strokePaint.pathEffect = null // 清除虚线效果

        val radius = cornerRadius
        when (frameStyle) {
            // The outline is inset by one stroke width on all sides rather than by inset. It is
            // filled first and then measured, so the dots can be spread evenly along the whole
            // perimeter.
            BlockBackFrameStyle.ALL -> {
                // 完整框模式
                // 根据模式计算框的坐标
                val mainFrameRect = RectF(
                    strokePaint.strokeWidth,
                    strokePaint.strokeWidth,
                    width.toFloat() - strokePaint.strokeWidth,
                    height.toFloat() - strokePaint.strokeWidth
                )
                background.reset()
                background.addRoundRect(mainFrameRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)
                val radiusDot = strokePaint.strokeWidth
                // 横/竖的点周距在圆点半径的四倍(约为随着边框加粗点的数量不变)
                val gap = strokePaint.strokeWidth * 4
                // 存储每个点的坐标（x, y）
                val pos = FloatArray(2)
                // 存储每个点的切线方向（可忽略）
                val tan = FloatArray(2)
                // 创建PathMeasure对象
                val pathMeasure = PathMeasure(background, false)
                val pathLength = pathMeasure.length
                // Rounds length / gap up, so neighbouring dots are never further apart than gap.
                // Example: a length of 100 with a gap of 8 gives 12.5, truncated to 12; the
                // remainder is non-zero, so points becomes 13 and the spacing is 100 / 13 ≈ 7.7.
                var points = (pathLength / gap).toInt()
                if (pathLength % gap != 0f) {
                    points += 1
                }
                val distancePerPoint = pathLength / points
                // The range is inclusive, so points + 1 circles are drawn. On this closed outline,
                // the first dot (distance 0) and the last (full length) land on the same spot.
                for (i in 0..points) {
                    pathMeasure.getPosTan(i * distancePerPoint, pos, tan)
                    canvas.drawCircle(pos[0], pos[1], radiusDot, strokePaint)
                }
            }

            // Fills a rect with only its right corners rounded. It then reuses the path for a
            // straight line at x = stroke width, running from one stroke width below the fill's
            // top to one stroke width above its bottom, and dots that line with the same spacing
            // rule as ALL.
            BlockBackFrameStyle.LEFT -> {
                // 单侧竖线模式（长条）
                val singleSideRect = RectF(
                    strokePaint.strokeWidth,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth,
                    height.toFloat() - inset
                )
                // 先绘制填充背景
                background.reset()
                background.addRightRoundRect(singleSideRect, radius)
                canvas.drawPath(background, fillPaint)

                // 如果有边框颜色，绘制单侧竖线
                background.reset()
                background.moveTo(
                    strokePaint.strokeWidth,
                    singleSideRect.top + strokePaint.strokeWidth
                )
                background.lineTo(
                    strokePaint.strokeWidth,
                    singleSideRect.bottom - strokePaint.strokeWidth
                )
                // 绘制左侧内缩的竖线
                val radiusDot = strokePaint.strokeWidth
                // 横/竖的点周距在圆点半径的四倍(约为随着边框加粗点的数量不变)
                val gap = strokePaint.strokeWidth * 4
                // 存储每个点的坐标（x, y）
                val pos = FloatArray(2)
                // 存储每个点的切线方向（可忽略）
                val tan = FloatArray(2)
                // 创建PathMeasure对象
                val pathMeasure = PathMeasure(background, false)
                val pathLength = pathMeasure.length
                // Same rounding-up as ALL; on this open line the inclusive loop puts a dot on both
                // end points.
                var points = (pathLength / gap).toInt()
                if (pathLength % gap != 0f) {
                    points += 1
                }
                val distancePerPoint = pathLength / points
                for (i in 0..points) {
                    pathMeasure.getPosTan(i * distancePerPoint, pos, tan)
                    canvas.drawCircle(pos[0], pos[1], radiusDot, strokePaint)
                }
            }

            // The fill is rounded on all four corners, and the line is shortened at each end by
            // 28% of the rect height plus one stroke width. Example: a rect height of 100 with
            // stroke 2 gives a line from top + 30 to bottom − 30, which is 40 long.
            BlockBackFrameStyle.LEFT_SHORT -> {
                // 单侧竖线模式（缩短）
                val shortSingleSideRect = RectF(
                    strokePaint.strokeWidth,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth,
                    height.toFloat() - inset
                )

                background.reset()
                background.addRoundRect(shortSingleSideRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)
                // 如果有边框颜色，绘制单侧缩短的竖线
                background.reset()
                background.moveTo(
                    strokePaint.strokeWidth,
                    shortSingleSideRect.top + strokePaint.strokeWidth +
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )
                background.lineTo(
                    strokePaint.strokeWidth,
                    shortSingleSideRect.bottom - strokePaint.strokeWidth -
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )
                // 绘制左侧内缩的短线
                val radiusDot = strokePaint.strokeWidth
                // 横/竖的点周距在圆点半径的四倍(约为随着边框加粗点的数量不变)
                val gap = strokePaint.strokeWidth * 4
                // 存储每个点的坐标（x, y）
                val pos = FloatArray(2)
                // 存储每个点的切线方向（可忽略）
                val tan = FloatArray(2)
                // 创建PathMeasure对象
                val pathMeasure = PathMeasure(background, false)
                val pathLength = pathMeasure.length
                var points = (pathLength / gap).toInt()
                if (pathLength % gap != 0f) {
                    points += 1
                }
                val distancePerPoint = pathLength / points
                for (i in 0..points) {
                    pathMeasure.getPosTan(i * distancePerPoint, pos, tan)
                    canvas.drawCircle(pos[0], pos[1], radiusDot, strokePaint)
                }
            }
        }
    }

    // 动态虚线绘制方法
    private fun drawDashedFrame(background: Path, canvas: Canvas, isLargePadding: Boolean) {
        // 动态调整虚线间隔
        val dashWidth = if (isLargePadding) 20f else 12f
        val dashGap = if (isLargePadding) 16f else 8f
        val effect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)

        // 配置画笔
        strokePaint.pathEffect = effect
        strokePaint.strokeWidth =
            if (isLargePadding) SizeUtils.dp2px(2.5f).toFloat() else SizeUtils.dp2px(1f).toFloat()
        // STROKE has to be set again because drawDotLineFrame leaves the paint in FILL.
        strokePaint.style = Paint.Style.STROKE

        val radius = cornerRadius
        when (frameStyle) {
            // A stroke is centred on its path, so insetting by half the stroke width keeps the
            // whole frame inside the view. The fill and the stroke share the same rounded path.
            BlockBackFrameStyle.ALL -> {
                // 完整框模式
                // 根据模式计算框的坐标
                val mainFrameRect = RectF(
                    strokePaint.strokeWidth / 2,
                    strokePaint.strokeWidth / 2,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - strokePaint.strokeWidth / 2
                )

                background.reset()
                background.addRoundRect(mainFrameRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)
                canvas.drawPath(background, strokePaint)
            }

            // The fill keeps only its right corners rounded. The dashed line sits at x = half the
            // stroke width, and its ends are pulled in by half a width so the round caps stay
            // within the fill's height.
            BlockBackFrameStyle.LEFT -> {
                // 单侧竖线模式（长条）
                val singleSideRect = RectF(
                    strokePaint.strokeWidth / 2,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - inset
                )
                // 先绘制填充背景
                background.reset()
                background.addRightRoundRect(singleSideRect, radius)
                canvas.drawPath(background, fillPaint)

                // 再绘制边框（如果有颜色的话）
                background.reset()

                background.moveTo(
                    strokePaint.strokeWidth / 2,
                    singleSideRect.top + strokePaint.strokeWidth / 2
                )
                background.lineTo(
                    strokePaint.strokeWidth / 2,
                    singleSideRect.bottom - strokePaint.strokeWidth / 2
                )
                canvas.drawPath(background, strokePaint)
            }

            // Same 28%-per-end shortening as the dotted case, but measured from half the stroke
            // width.
            BlockBackFrameStyle.LEFT_SHORT -> {
                // 单侧竖线模式（缩短）
                val shortSingleSideRect = RectF(
                    strokePaint.strokeWidth / 2,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - inset
                )

                background.reset()
                background.addRoundRect(shortSingleSideRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)

                // 绘制虚线短线段
                background.reset()
                background.moveTo(
                    strokePaint.strokeWidth / 2,
                    shortSingleSideRect.top + strokePaint.strokeWidth / 2 +
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )
                background.lineTo(
                    strokePaint.strokeWidth / 2,
                    shortSingleSideRect.bottom - strokePaint.strokeWidth / 2 -
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )

                canvas.drawPath(background, strokePaint)
            }
        }
    }

    private fun drawSolidFrame(background: Path, canvas: Canvas, isLargePadding: Boolean) {
        // 配置画笔
        strokePaint.pathEffect = null // 清除虚线效果
        strokePaint.strokeWidth =
            if (isLargePadding) SizeUtils.dp2px(2.5f).toFloat() else SizeUtils.dp2px(1f).toFloat()
        // STROKE has to be set again because drawDotLineFrame leaves the paint in FILL; the width
        // is 2.5dp when bold, 1dp otherwise.
        strokePaint.style = Paint.Style.STROKE

        val radius = cornerRadius
        when (frameStyle) {
            BlockBackFrameStyle.ALL -> {
                // 完整框模式
                // 根据模式计算框的坐标
                val mainFrameRect = RectF(
                    strokePaint.strokeWidth / 2,
                    strokePaint.strokeWidth / 2,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - strokePaint.strokeWidth / 2
                )

                background.reset()
                background.addRoundRect(mainFrameRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)
                canvas.drawPath(background, strokePaint)
            }

            BlockBackFrameStyle.LEFT -> {
                // 单侧竖线模式（长条）
                val singleSideRect = RectF(
                    strokePaint.strokeWidth / 2,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - inset
                )
                // 先绘制填充背景
                background.reset()
                background.addRightRoundRect(singleSideRect, radius)
                canvas.drawPath(background, fillPaint)

                background.reset()
                // Unlike the other LEFT lines, this one spans the full fill height with no
                // trimming at the ends.
                background.moveTo(strokePaint.strokeWidth / 2, singleSideRect.top)
                background.lineTo(strokePaint.strokeWidth / 2, singleSideRect.bottom)
                // BUTT ends the line exactly at the fill's top and bottom, where ROUND caps would
                // reach half a stroke width further.
                strokePaint.strokeCap = Paint.Cap.BUTT
                canvas.drawPath(background, strokePaint)
                strokePaint.strokeCap = Paint.Cap.ROUND
            }

            BlockBackFrameStyle.LEFT_SHORT -> {
                // 单侧竖线模式（缩短）
                val shortSingleSideRect = RectF(
                    strokePaint.strokeWidth / 2,
                    inset,
                    width.toFloat() - strokePaint.strokeWidth / 2,
                    height.toFloat() - inset
                )

                background.reset()
                background.addRoundRect(shortSingleSideRect, radius, radius, Path.Direction.CW)
                canvas.drawPath(background, fillPaint)

                background.reset()
                background.moveTo(
                    strokePaint.strokeWidth / 2,
                    shortSingleSideRect.top + strokePaint.strokeWidth / 2 +
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )
                background.lineTo(
                    strokePaint.strokeWidth / 2,
                    shortSingleSideRect.bottom - strokePaint.strokeWidth / 2 -
                            (shortSingleSideRect.bottom - shortSingleSideRect.top) * 0.28F
                )

                canvas.drawPath(background, strokePaint)
            }
        }
    }

    // 关键方法：配置模式和颜色
    fun configure(
        mode: BlockBackGroundStyle,
        frameStyle: BlockBackFrameStyle,
        backgroundColor: Int?,
        frameColor: Int?,
        top: Int, start: Int, end: Int, bottom: Int,
        inset: Float
    ) {
        this.inset = inset
        // Padding only affects where children are laid out; the painted shapes ignore it and use
        // width, height and inset.
        setPadding(start, top, end, bottom)
        this.backgroundStyle = mode
        this.frameStyle = frameStyle
        // A null colour becomes 0, which equals Color.TRANSPARENT, so it switches that layer off.
        fillPaint.color = backgroundColor ?: DEFAULT_ZERO
        strokePaint.color = frameColor ?: DEFAULT_ZERO
        invalidate()
    }

    /**
     * RectF, PathMeasure and DashPathEffect are allocated during drawing, which this lint check
     * would otherwise flag. onDraw paints only if the fill is visible, or if the frame is visible
     * and the style is not NOME (&& binds before ||). Examples: visible fill with a transparent
     * frame goes to drawBg; transparent fill with a visible frame and NOME paints nothing;
     * transparent fill with a visible frame and DOT_LINE goes to drawDotLineFrame.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // 根据模式选择绘制方式
        if (strokePaint.color != Color.TRANSPARENT && backgroundStyle !== BlockBackGroundStyle.NOME || fillPaint.color != Color.TRANSPARENT) {
            // A transparent frame reaches this point only when the fill is visible, so just the
            // fill is drawn, whatever the style.
            if (strokePaint.color == Color.TRANSPARENT) {
                drawBg(path, canvas)
            } else {
                when (backgroundStyle) {
                    // This case is reached only when the fill is visible; the frame colour is then
                    // ignored.
                    BlockBackGroundStyle.NOME -> drawBg(path, canvas)
                    BlockBackGroundStyle.SOLID_LINE -> drawSolidFrame(path, canvas, false)
                    BlockBackGroundStyle.SOLID_LINE_BOLD -> drawSolidFrame(path, canvas, true)
                    BlockBackGroundStyle.DOTTED_LINE -> drawDashedFrame(path, canvas, false)
                    BlockBackGroundStyle.DOTTED_LINE_BOLD -> drawDashedFrame(path, canvas, true)
                    BlockBackGroundStyle.DOT_LINE -> drawDotLineFrame(path, canvas, false)
                    BlockBackGroundStyle.DOT_LINE_BOLD -> drawDotLineFrame(path, canvas, true)
                }
            }
        }

        // The framework draws the children after onDraw returns, so they appear on top of the fill
        // and frame.
        super.onDraw(canvas)
    }

    companion object {
        /**
         * Zero is the ARGB value of Color.TRANSPARENT; configure uses it in place of null colours.
         */
        const val DEFAULT_ZERO = 0

        /**
         * NOME draws no frame. The _BOLD variants use a thicker stroke, and for dashed frames they
         * also use longer dashes and gaps.
         */
        enum class BlockBackGroundStyle {
            NOME,
            SOLID_LINE,
            SOLID_LINE_BOLD,
            DOTTED_LINE,
            DOTTED_LINE_BOLD,
            DOT_LINE,
            DOT_LINE_BOLD;
        }

        enum class BlockBackFrameStyle {
            ALL,
            LEFT,
            LEFT_SHORT
        }
    }
}

// 只圆化右侧两个角（右上、右下）
fun Path.addRightRoundRect(rect: RectF, radius: Float) {
    // The radii array holds four (x, y) pairs for top-left, top-right, bottom-right and
    // bottom-left; only the two right pairs are non-zero.
    addRoundRect(
        rect,
        floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f),
        Path.Direction.CW
    )
}
