/*
 * Draws a seven-day line chart with labels for today, tomorrow and the five dates after, a grid, a
 * polyline with dots, and a box showing the touched day's values. setData turns seven pairs into
 * fractions measured down from the plot top, layout turns the view width into column centres, and
 * onDraw reads both. Touches go through onTouchEvent to updateSelection, which sets selectedIndex
 * and triggers a redraw. The paints are shared and changed during drawing, so onDraw resets
 * alignment, size, colour and alpha before each use.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor

import com.blankj.utilcode.util.SizeUtils

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class LearningPlanChart(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {
    /**
     * Radius of the dot drawn on each data point.
     */
    private val dotRadius = SizeUtils.dp2px(2f).toFloat()

    private val textPaint = Paint()
    private val gridPaint = Paint()
    private val linePaint = Paint()

    /**
     * Colour of the Y-axis numbers and the day labels under the plot.
     */
    private val axisColor = context.getThemeColor(R.attr.colorOutline)

    private var plotRect = RectF(0f, 0f, 0f, 0f)

    private val textSize = SizeUtils.sp2px(12f).toFloat()

    /**
     * Seven labels, indexed the same way as xPositions and dataPoints.
     */
    private val dayLabels = arrayListOf<String>()

    /**
     * X centre of each day's column, all zero until layout runs.
     */
    private val xPositions = arrayListOf(0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * Each triple holds the point's fraction of the plot height measured from the top, then the
     * two counts from setData; the default of 1 places every point on the bottom line until data
     * arrives.
     */
    private val dataPoints = arrayListOf(
        Triple(1f, 0, 0),
        Triple(1f, 0, 0),
        Triple(1f, 0, 0),
        Triple(1f, 0, 0),
        Triple(1f, 0, 0),
        Triple(1f, 0, 0),
        Triple(1f, 0, 0)
    )

    private val textBounds = Rect()

    init {
        // The left inset is this padding and the top inset is twice it, while the right inset adds
        // 16dp so the Y-axis numbers fit beyond the plot's right edge.
        val allPadding = SizeUtils.dp2px(10f)
        val gridColor = context.getThemeColor(R.attr.colorOutline)
        val lineColor = context.getThemeColor(R.attr.colorPrimaryContainer)
        textPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        gridPaint.apply {
            isAntiAlias = true
            strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
            style = Paint.Style.FILL
            color = gridColor
            alpha = 100
        }
        linePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = SizeUtils.dp2px(1.8f).toFloat()
            color = lineColor
            textAlign = Paint.Align.RIGHT
        }
        // Today's date in the device zone with the time dropped; later labels add days to it, so
        // month ends roll over, e.g. January 30 plus 2 days gives "2-1".
        val nowDay = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).let {
            LocalDate(it.year, it.monthNumber, it.dayOfMonth)
        }
        dayLabels.add(App.appContext.getString(R.string.today_text))
        dayLabels.add(App.appContext.getString(R.string.tomorrow_text))
        // Dates are printed month-day without zero padding.
        dayLabels.add(nowDay.plus(2, DateTimeUnit.DAY).let { "${it.monthNumber}-${it.dayOfMonth}" })
        dayLabels.add(nowDay.plus(3, DateTimeUnit.DAY).let { "${it.monthNumber}-${it.dayOfMonth}" })
        dayLabels.add(nowDay.plus(4, DateTimeUnit.DAY).let { "${it.monthNumber}-${it.dayOfMonth}" })
        dayLabels.add(nowDay.plus(5, DateTimeUnit.DAY).let { "${it.monthNumber}-${it.dayOfMonth}" })
        dayLabels.add(nowDay.plus(6, DateTimeUnit.DAY).let { "${it.monthNumber}-${it.dayOfMonth}" })
        // right and bottom hold the distance from the view's right and bottom edges
        plotRect = RectF(
            allPadding.toFloat(),
            allPadding * 2f,
            SizeUtils.dp2px(16f) + allPadding.toFloat(),
            (allPadding * 2 + ((textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom)).toFloat()
        )
    }

    private var selectedIndex: Int? = null

    /**
     * Top of the Y scale; the axis shows 0, maxValue / 2 in integer division (17 gives 8) and
     * maxValue.
     */
    private var maxValue = 10

    /**
     * Fixed view height in pixels, also used as the baseline reference for the day labels.
     */
    private val rectHeight = SizeUtils.dp2px(164f)

    /**
     * The width is taken from the spec's size whatever its mode, and the height is always
     * rectHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, rectHeight)
    }

    /**
     * Splits the plot width into seven equal columns and puts column i's centre at (i + 0.5)
     * widths from the left inset; with a view 808px wide, left 30 and right 78, each column is
     * 100px and the centres are 80, 180, … 680.
     */
    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        val width = ((r - l) - plotRect.left - plotRect.right) / 7f
        xPositions.forEachIndexed { index, _ ->
            xPositions[index] = ((2 * index + 1) / 2f) * width + plotRect.left
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        //请注意,因为这边有的画法改变了alpha,所以千万不要set双画笔

        //画Y轴标签
        linePaint.alpha = 255
        // The offset ((bottom - top) / 2 - bottom) added to each y below moves the baseline so the
        // text is centred vertically on that y.
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.textSize = textSize
        textPaint.color = axisColor
        //底线
        canvas.drawText(
            "0", (width - plotRect.right) + SizeUtils.dp2px(2f),
            (height - plotRect.bottom)
                    + ((textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom),
            textPaint
        )
        //中线
        canvas.drawText(
            (maxValue / 2).toString(), (width - plotRect.right) + SizeUtils.dp2px(2f),
            ((height - plotRect.bottom) - plotRect.top) / 2f + plotRect.top
                    + ((textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom),
            textPaint
        )
        //顶线
        canvas.drawText(
            maxValue.toString(), (width - plotRect.right) + SizeUtils.dp2px(2f),
            plotRect.top
                    + ((textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom),
            textPaint
        )

        //画X轴标签
        textPaint.textAlign = Paint.Align.CENTER
        // Each label is centred under its column, near the bottom of the view.
        dayLabels.forEachIndexed { index, s ->
            canvas.drawText(
                s,
                xPositions[index],
                (rectHeight - ((textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom)).toFloat(),
                textPaint
            )
        }

        //画相对标准统一网格

        // 绘制外边框
        gridPaint.pathEffect = null
        // Solid border along the top of the plot, at the maxValue level.
        canvas.drawLine(
            plotRect.left, plotRect.top,
            width - plotRect.right, plotRect.top,
            gridPaint
        )
        // Solid border along the bottom of the plot, at zero.
        canvas.drawLine(
            plotRect.left, height - plotRect.bottom,
            width - plotRect.right, height - plotRect.bottom,
            gridPaint
        )

        //绘制虚线网格
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 1f)
        // Dashed vertical line at the plot's left edge.
        canvas.drawLine(
            plotRect.left, plotRect.top,
            plotRect.left, height - plotRect.bottom,
            gridPaint
        )
        // Dashed horizontal lines at one quarter, one half and three quarters of the plot height;
        // the middle one lines up with the maxValue / 2 label.
        canvas.drawLine(
            plotRect.left, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 4f,
            width - plotRect.right, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 4f,
            gridPaint
        )
        canvas.drawLine(
            plotRect.left, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 2f,
            width - plotRect.right, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 2f,
            gridPaint
        )
        canvas.drawLine(
            plotRect.left, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 4f * 3f,
            width - plotRect.right, plotRect.top + ((height - plotRect.bottom) - plotRect.top) / 4f * 3f,
            gridPaint
        )

        //画折线图

        //画折线图主线
        linePaint.color = context.getThemeColor(R.attr.colorPrimaryContainer)
        // Joins each point to the one before it; y is plot height times the fraction plus the top
        // inset, so 0 lands on the top line and 1 on the bottom line.
        dataPoints.forEachIndexed { index, (percent) ->
            if (index != 0) {
                canvas.drawLine(
                    xPositions[index - 1], (height - plotRect.top - plotRect.bottom) * dataPoints[index - 1].first + plotRect.top,
                    xPositions[index], (height - plotRect.top - plotRect.bottom) * percent + plotRect.top, linePaint
                )
            }
        }

        //折线图转折点
        linePaint.color = context.getThemeColor(R.attr.colorPrimary)
        // Dots are drawn after the segments so they sit on top of the line.
        dataPoints.forEachIndexed { index, (percent) ->
            canvas.drawCircle(
                xPositions[index],
                (height - plotRect.top - plotRect.bottom) * percent + plotRect.top,
                dotRadius,
                linePaint
            )
        }

        //显示选中的点的数值
        selectedIndex?.let {
            val index = it
            // The box text fills card_review_format with the day label and the two counts stored
            // for that day.
            val text = context.getString(
                R.string.card_review_format,
                dayLabels[index], dataPoints[index].second.toString(), dataPoints[index].third.toString()
            )
            textPaint.apply {
                textAlign = Paint.Align.CENTER
                textSize = SizeUtils.sp2px(12f).toFloat()
                color = context.getThemeColor(R.attr.colorPrimary)
            }
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // This leaves linePaint at alpha 80, which is why onDraw sets its alpha back to 255 at
            // the start.
            linePaint.color = context.getThemeColor(R.attr.colorSecondaryContainer)
            linePaint.alpha = 80
            // Rounded box centred horizontally, 10dp wider than the text on each side and 8dp
            // above and below it, anchored at the plot top.
            canvas.drawRoundRect(
                RectF(
                    width / 2 - textBounds.width() / 2f - SizeUtils.dp2px(10f), plotRect.top - SizeUtils.dp2px(8f),
                    width / 2 + textBounds.width() / 2f + SizeUtils.dp2px(10f), plotRect.top + textBounds.height() + SizeUtils.dp2px(8f)
                ),
                SizeUtils.dp2px(4f).toFloat(), SizeUtils.dp2px(4f).toFloat(),
                linePaint
            )
            canvas.drawText(
                text, width / 2f,
                plotRect.top + textBounds.height() / 2
                        + (textPaint.fontMetricsInt.bottom - textPaint.fontMetricsInt.top) / 2 - textPaint.fontMetricsInt.bottom,
                textPaint
            )
        }
    }

    /**
     * Only ACTION_DOWN returns true, which claims the gesture so later moves and the release still
     * arrive; releasing or cancelling clears the selection and hides the box.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                updateSelection(event.x, event.y)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                updateSelection(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                updateSelection(null, null)
                invalidate()
            }
        }
        return false
    }

    /**
     * Null coordinates or a point outside the plot clear the selection; otherwise the column whose
     * window contains x is selected.
     */
    private fun updateSelection(x: Float?, y: Float?) {
        if (x == null || y == null) {
            selectedIndex = null
            return
        }

        if (y <= plotRect.top || y >= height - plotRect.bottom ||
            x <= plotRect.left || x >= width - plotRect.right) {
            selectedIndex = null
            return
        }

        // Column width is read from the first two centres, so this relies on layout having run.
        val dataWidth = xPositions[1] - xPositions[0]

        // Each window reaches half a column on either side, so the nearest day is picked.
        for (i in xPositions.indices) {
            // Windows are open on the left and closed on the right; with centres 80 and 180, x =
            // 130 selects index 0 and x = 131 selects index 1.
            if (x > xPositions[i] - dataWidth / 2f && x <= xPositions[i] + dataWidth / 2f) {
                selectedIndex = i
                return
            }
        }
        // Reached only when x falls in no column's window.
        selectedIndex = null
    }

    /**
     * Takes the first seven pairs as the counts for today through six days ahead; any extra
     * entries only affect the scale.
     */
    fun setData(listData: List<Pair<Int, Int>>) {
        // With fewer than seven entries the call is logged and the chart keeps its previous data.
        if (listData.size < 7) {
            Log.d("LearningPlanChart", "赋值太少")
            return
        }
        // The largest sum over the whole list, so entries past the seventh can still raise
        // maxValue.
        val allCount = listData.maxOf { it.first + it.second }
        // maxValue never shrinks, and grows to the largest total plus 5 when that is larger. If
        // the largest total is 12 and maxValue is 10, maxValue becomes 17, and that point sits at
        // 1 - 12/17 ≈ 0.29 from the top.
        if (allCount + 5 > maxValue) maxValue = allCount + 5
        // Fraction is 1 - total / maxValue, so a day with no counts sits on the bottom line.
        for (i in 0..6)
            dataPoints[i] = Triple((1f - ((listData[i].first + listData[i].second) / maxValue.toFloat())), listData[i].first, listData[i].second)
        invalidate()
    }
}
