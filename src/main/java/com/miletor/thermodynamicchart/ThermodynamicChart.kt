/*
 * Draws a heat-map grid of rounded squares, one per day counted back from today, in weekCount week
 * columns. Weekday labels sit on the left, month labels sit below, and each cell is shaded by its
 * record's added plus memorized card total. applyAttr reads the styled attributes, sets up every
 * paint, then fills arr with cell centres and markMonth with label positions. onDraw, onMeasure
 * and onTouchEvent only read that state, so any change to sizes or weeks must run applyAttr again.
 * Position i in arr pairs with allList[i] and the date i days before now. Taps and setCurrentPos
 * report that date and record to hotspotClick, and only a true result selects the cell.
 */
package com.miletor.thermodynamicchart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.FontRes

import club.miletor.android.R

import com.blankj.utilcode.util.SizeUtils

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.min

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * 正方形霓虹灯图表View
 */
class ThermodynamicChart
/**
 * The only constructor requires a non-null AttributeSet, which init hands to applyAttr so styled
 * values and the cell layout exist before the first measure.
 */
@SuppressLint("CustomViewStyleable")
constructor(context: Context, attr: AttributeSet) : View(context, attr) {

    /**
     * 热点点击处理
     *
     *
     * first-日期对象
     * second-记录对象
     * result-true允许显示选中框
     * false禁止显示选中框
     */
    var hotspotClick: ((LocalDateTime, RecordData) -> Boolean)? = null
    // Raw screen coordinates saved on ACTION_DOWN; ACTION_UP compares against them to tell a tap
    // from a drag.
    private var downX = 0f
    private var downY = 0f

    /**
     * 正方形属性-半径
     */
    private var cellSize: Int = 0

    /**
     * 日期字符串填充颜色
     */
    @ColorInt
    private var textColor: Int = 0

    /**
     * 日期字符串大小
     */
    private var textSize: Float = 0.toFloat()

    // Font resource from text_font; 0 means none and leaves paintTxt's default typeface in place.
    @FontRes
    private var fontResId: Int = 0

    /**
     * 属性-填充颜色
     */
    @ColorInt
    private var fillColor: Int = 0

    /**
     * 属性-描边色
     */
    @ColorInt
    private var strokeColor: Int = 0

    // Fill colours for paint1 to paint4, the four levels above the basic fill.
    @ColorInt
    private var color1: Int = 0

    @ColorInt
    private var color2: Int = 0

    @ColorInt
    private var color3: Int = 0

    @ColorInt
    private var color4: Int = 0

    /**
     * 颜色临界值
     */
    private var num1: Int = 0
    // Each numN is the inclusive lower bound of level N: a total in [num1, num2) uses paint1, and
    // a total of num4 or more uses paint4.
    private var num2: Int = 0
    private var num3: Int = 0
    private var num4: Int = 0

    /**
     * 单元间距
     */
    private var cellGap: Int = 0

    /**
     * 图表与左边控件的距离
     */
    private val padding = SizeUtils.dp2px(8f)


    /**
     * 总周数
     */
    var weekCount = 12
        // Only applyAttr and resize change it; the 12-week minimum is applied only when attributes
        // are read, not in resize.
        private set

    /**
     * View与父布局的间隔
     */
    private val layoutMargin = SizeUtils.dp2px(16f)

    /**
     * 圆角半径
     */
    private val cornerRadius = SizeUtils.dp2px(2f).toFloat()

    /**
     * 选中单元索引
     */
    var index = -1

    /**
     * 基础背景色画笔
     */
    private val basicPaint = Paint()

    /**
     * 画移动选中框的画笔
     */
    private val paintMove = Paint()

    /**
     * 1-4级 4个画笔
     */
    private val paint1 = Paint()

    private val paint2 = Paint()

    private val paint3 = Paint()

    private val paint4 = Paint()

    // Shared by weekday and month labels; its font metrics also size the strip below the grid in
    // onMeasure and monthY.
    private val paintTxt = Paint()

    /// pair first-月份 second-横坐标
    private val markMonth = ArrayList<Pair<Int, Int>>()

    /// 周标签文字宽度
    private var weekModeWidth = 0f

    /**
     * 月份（左下角周字的）绘制高度（左上为原点）
     */
    private var monthY = 0

    /**
     * 单元中心坐标（first-x second-y）
     */
    private val arr = ArrayList<Pair<Float, Float>>()

    // Entry i is the record for the day i days before today, matching arr[i]; days past its end
    // draw with the basic fill and report RecordData(0, 0) on selection.
    var allList = ArrayList<RecordData>()

    init {
        applyAttr(attr)
    }

    /**
     * 按单元半径与可用宽度重新计算周数（最多50周）
     *
     * @param cellSize 正方体半径
     * @param weekCount 可用的总宽度
     */
    @Suppress("unused")
    fun resize(cellSize: Int, weekCount: Int) {

        this.weekCount = cellSize
        this.cellSize = cellSize

        // The weekCount argument is treated as an available width in pixels: the label column,
        // margin, both paddings and one gap are removed, and the rest is divided by one column's
        // pitch of 2 * cellSize + cellGap, capped at 50. For example, 600 px with label 20, margin
        // 48, padding 24, gap 12 and cellSize 18 gives 472 / 48 = 9 weeks. weekModeWidth here is
        // the value from the last applyAttr run.
        this.weekCount = min(
            (weekCount - weekModeWidth.toInt() - layoutMargin - 2 * padding - cellGap) / (2 * this.cellSize + cellGap), 50
        )
        // Rebuilds paints and the cell layout without reading attributes, then requestLayout runs
        // onMeasure again for the new size.
        applyAttr()
        requestLayout()
    }

    /**
     * 应用属性
     * 过程中需要重新计算日历
     *
     * @param attr [AttributeSet]
     */
    private fun applyAttr(attr: AttributeSet? = null) {

        // Attributes are only read when a set is passed, which is the constructor call; resize
        // reuses the values loaded then.
        attr?.let { attributeSet: AttributeSet ->
            val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.styleableAttrIds
            )

            cellSize = typedArray.getDimension(
                R.styleable.styleableAttrIds_cell_size, SizeUtils.dp2px(6f).toFloat()
            ).toInt()
            cellGap = typedArray.getDimension(
                R.styleable.styleableAttrIds_cell_gap, SizeUtils.dp2px(4f).toFloat()
            ).toInt()

            fillColor = typedArray.getColor(
                R.styleable.styleableAttrIds_fill_color, Color.DKGRAY
            )
            strokeColor = typedArray.getColor(
                R.styleable.styleableAttrIds_stroke_color, Color.DKGRAY
            )

            textColor = typedArray.getColor(
                R.styleable.styleableAttrIds_text_color, Color.BLACK
            )
            textSize = typedArray.getDimension(
                R.styleable.styleableAttrIds_text_size,
                SizeUtils.sp2px(8f).toFloat()
            )

            color1 = typedArray.getColor(
                R.styleable.styleableAttrIds_color1, Color.BLUE
            )
            color2 = typedArray.getColor(
                R.styleable.styleableAttrIds_color2, Color.BLUE
            )
            color3 = typedArray.getColor(
                R.styleable.styleableAttrIds_color3, Color.BLUE
            )
            color4 = typedArray.getColor(
                R.styleable.styleableAttrIds_color4, Color.BLUE
            )

            num1 = typedArray.getInt(
                R.styleable.styleableAttrIds_num1, 10
            )
            num2 = typedArray.getInt(
                R.styleable.styleableAttrIds_num2, 10
            )
            num3 = typedArray.getInt(
                R.styleable.styleableAttrIds_num3, 10
            )
            num4 = typedArray.getInt(
                R.styleable.styleableAttrIds_num4, 10
            )


            // 最小12周
            this.weekCount = typedArray.getInt(R.styleable.styleableAttrIds_week_number, 12)
                .let { if (it < 12) 12 else it }

            fontResId = typedArray.getResourceId(R.styleable.styleableAttrIds_text_font, 0)

            // The TypedArray must be recycled after its last read, so all getters come before
            // this.
            typedArray.recycle()
        }

        basicPaint.isAntiAlias = true
        basicPaint.strokeWidth = SizeUtils.dp2px(2f).toFloat()
        basicPaint.style = Paint.Style.FILL
        basicPaint.color = fillColor

        paintMove.isAntiAlias = true
        paintMove.strokeWidth = (cellSize * 0.05f).let { SizeUtils.dp2px(it).toFloat() }
        paintMove.style = Paint.Style.STROKE
        paintMove.color = strokeColor

        paint1.isAntiAlias = true
        paint1.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint1.style = Paint.Style.FILL
        paint1.color = color1

        paint2.isAntiAlias = true
        paint2.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint2.style = Paint.Style.FILL
        paint2.color = color2

        paint3.isAntiAlias = true
        paint3.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint3.style = Paint.Style.FILL
        paint3.color = color3

        paint4.isAntiAlias = true
        paint4.strokeWidth = SizeUtils.dp2px(1f).toFloat()
        paint4.style = Paint.Style.FILL
        paint4.color = color4

        paintTxt.isAntiAlias = true
        paintTxt.style = Paint.Style.FILL
        paintTxt.textAlign = Paint.Align.LEFT
        paintTxt.color = textColor
        paintTxt.textSize = textSize

        if (fontResId != 0) {
            val font = resources.getFont(fontResId)
            paintTxt.typeface = font
        }

        weekModeWidth = paintTxt.measureText(context.resources.getStringArray(R.array.week)[0])

        // Clearing both lists lets a later call from resize rebuild the layout without stale cells
        // or labels.
        arr.clear()
        markMonth.clear()

        // Calendar months are 0-based, so curMonth for February is 1.
        val calendar = Calendar.getInstance()
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH)

        /// 当月日期值
        val dayValue = calendar.get(Calendar.DAY_OF_MONTH)

        /// 后补月数
        val mod = weekCount * 7 - dayValue
        // Number of earlier months whose lengths are collected: the days shown beyond this month,
        // divided by 30. For example, 12 weeks on the 15th gives (84 - 15) / 30 = 2 months; the
        // result is 0 when the span fits inside the current month.
        val backNum = if (mod > 0) {
            mod / 30
        } else 0

        /// pair first-月份 second-当月日数
        /// 作用：累计日期值-月份记录
        val markTmpLast = ArrayList<Pair<Int, Int>>()


        // Collects each earlier month's 0-based number and its length, newest first. With curMonth
        // = 1 (February), j = 0 gives January of this year; j = 1 gives month -1, wrapped to 11
        // (December), and because curMonth - j = 0 the year moves back by one.
        for (j in 0 until backNum) {

            /// 获取年份 月份回退跨年时减去年数
            val year = curYear - if ((curMonth - j) <= 0) {
                (j - curMonth) / 12 + 1
            } else 0

            /// 回退月数
            val km = j + 1

            /// 获取月份
            val month = (curMonth - km % 12).let {
                if (it < 0) {
                    12 - abs(it)
                } else it
            }

            // Rolling the 1st by -1 wraps within the month to its last day, because roll leaves
            // the month and year fields alone.
            val calendarTmp = Calendar.getInstance()
            calendarTmp.set(Calendar.YEAR, year)
            calendarTmp.set(Calendar.MONTH, month)

            /// 置为1（避免30）
            calendarTmp.set(Calendar.DAY_OF_MONTH, 1)
            /// 滚动为该月最后一天
            calendarTmp.roll(Calendar.DAY_OF_MONTH, -1)
            markTmpLast.add(
                Pair(month, calendarTmp.get(Calendar.DAY_OF_MONTH))
            )

        }


        /**
         * 以周视角作绘制
         */
        var signIndex = 0
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). reduce shifts the newest column so its
        // first cell lands on today's row, DAY_OF_WEEK - 2, with Sunday on row 6. On a Wednesday
        // (4), reduce is 4, so x = 6..4 maps to rows 2, 1, 0 and the break stops there. Rows
        // therefore run from Monday at the top to Sunday at the bottom, and later days of this
        // week get no cell.
        val curIsFirst = calendar.get(Calendar.DAY_OF_WEEK)
        /// 当前周需跳过的格数
        /// 1-周日 7-周六
        val reduce = if (curIsFirst == 1) {
            0
        } else 8 - curIsFirst

        /// 以周为Y轴线 横向计数
        /// 上一个单元是否已加入
        var lastAdded = true
        // Walks columns right to left and rows bottom to top, so arr fills from today backwards
        // one day per entry; that order is what lets index i mean i days ago.
        for (y in weekCount - 1 downTo 0) {

            for (x in 6 downTo 0) {

                val reX = if (y == weekCount - 1) {
                    x - reduce
                } else x

                if (reX < 0) {
                    break
                }

                /// 到达月份分界时记录月份标签
                if (arr.size != dayValue) {

                    // A boundary is reached when arr already holds this month's days plus the full
                    // lengths of one or more earlier months. After 15 days of this month and a
                    // 31-day previous month, arr.size 46 matches the first entry. firstOrNull
                    // stops at the first match, so the running sum covers only the months up to
                    // it.
                    var sumDay = 0
                    val lastMonth = markTmpLast.firstOrNull {
                        sumDay += it.second
                        sumDay + dayValue == arr.size
                    }
                    // Every boundary bumps signIndex, which pushes all older days one more column
                    // left; the label is skipped when the previous day was dropped for lack of
                    // columns.
                    if (lastMonth != null) {

                        signIndex++
                        if (lastAdded) {
                            // The last cell placed is the 1st of the month just completed, so the
                            // label sits under that month's start.
                            val curDayVal = arr[arr.size - 1].first
                            val anMonth = lastMonth.first
                            /// 当前月份  1~12
                            markMonth.add(
                                Pair(anMonth + 1, curDayVal.toInt())
                            )
                        }
                    }

                } else {

                    /// 横坐标数加1
                    signIndex++
                    val curDayVal = arr[arr.size - 1].first
                    // arr.size equals today's day of the month only once all of this month's days
                    // are placed, so this labels the current month (stored 1-based) at the x of
                    // its 1st.
                    markMonth.add(
                        Pair(curMonth + 1, curDayVal.toInt())
                    )
                }

                /// 月份分界占去一列
                val col = y - signIndex
                // The column is y minus the boundaries passed so far. Once it goes negative, this
                // day and every older one stay out of arr, so arr can hold fewer than weekCount *
                // 7 entries and the grid never needs more than weekCount columns.
                if (col < 0) {
                    lastAdded = false
                    continue
                }

                /// 单元使用中线当中心
                val centerX = ((weekModeWidth.toInt() + padding + layoutMargin) + cellGap * col + (2 * cellSize * col + cellSize)).toFloat()
                // Row centres use the same pitch from the top padding, with row 0 for Monday.
                val centerY = ((padding + 2 * cellSize * reX) + cellGap * reX + cellSize).toFloat()

                arr.add(Pair(centerX, centerY))

                lastAdded = true
            }
        }

        // Bottom edge of row 6: seven rows of 2 * cellSize plus six gaps below the top padding.
        val bottom = cellSize * 14 + padding + cellGap * 6

        // Month label baseline, half the text height plus the margin below the grid; onMeasure's
        // height ends one padding below this line.
        monthY = bottom + (paintTxt.fontMetricsInt.bottom - paintTxt.fontMetricsInt.top) / 2 + layoutMargin
    }

    /**
     * 获取当前选中的数据
     *
     * @return first-选中的记录
     *          second-选中索引
     *
     */
    fun getCurrentData(): Pair<RecordData?, Int> {
        // getOrNull yields a null record for the unselected -1 or for an index past allList.
        return Pair(
            allList.getOrNull(index),
            index
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 画日历
        for (i in (0 until context.resources.getStringArray(R.array.week).size).step(2)) {
            // Only every second entry of the week array is drawn, on the row with the same index.
            // Subtracting the mean of the font's top and bottom centres the text on that row's
            // centre, padding + i * (2 * cellSize + cellGap) + cellSize.
            canvas.drawText(
                context.resources.getStringArray(R.array.week)[i],
                padding.toFloat(),
                (((2 * i + 1) * cellSize) + i * cellGap + padding - (paintTxt.fontMetricsInt.bottom + paintTxt.fontMetricsInt.top) / 2).toFloat(),
                paintTxt
            )
        }
        // 月份
        for (i in 0 until markMonth.size) {
            // markMonth stores 1-based months, hence the -1 into the month array; subtracting
            // cellSize puts the label at the left edge of its first day's cell.
            canvas.drawText(context.resources.getStringArray(R.array.month)[markMonth[i].first - 1],
                markMonth[i].second.toFloat() - cellSize,
                monthY.toFloat(),
                paintTxt
            )
        }

        for ((i, currentCell) in arr.withIndex()) {

            // Picks the level from the day's added plus memorized total. Below num1 uses the basic
            // fill, each [numN, numN+1) range uses paintN, and anything else uses paint4,
            // including totals of num4 or more and negative totals. With every threshold at the
            // default 10, a total of 9 is basic and 10 goes straight to paint4.
            val currentPaint: Paint = if (allList.size > i) {
                val cardSup = allList[i]
                val lightNum = cardSup.memoryCardCount + cardSup.addNewCard

                if (lightNum in 0 until num1) {
                    basicPaint
                } else if (lightNum < num2 && lightNum >= num1) {
                    paint1
                } else if (lightNum < num3 && lightNum >= num2) {
                    paint2
                } else if (lightNum < num4 && lightNum >= num3) {
                    paint3
                } else paint4

            } else basicPaint

            canvas.drawRoundRect(
                currentCell.first - cellSize,
                currentCell.second - cellSize,
                currentCell.first + cellSize,
                currentCell.second + cellSize,
                cornerRadius,
                cornerRadius,
                currentPaint
            )

            /// 边框只渲染选框
            if (i == index) {

                // The outline is drawn after the fill so it stays on top; an index that is not in
                // arr outlines nothing.
                canvas.drawRoundRect(
                    currentCell.first - cellSize,
                    currentCell.second - cellSize,
                    currentCell.first + cellSize,
                    currentCell.second + cellSize,
                    cornerRadius,
                    cornerRadius,
                    paintMove
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width holds weekCount columns of 2 * cellSize with gaps between them, padding on both
        // sides, the label column and the margin.
        val mFixWidth = weekCount * 2 * cellSize + (weekCount - 1) * cellGap + 2 * padding + weekModeWidth.toInt() + layoutMargin
        // An undersized parent is only logged; the fixed size below is set whatever the measure
        // specs say.
        if (mFixWidth > MeasureSpec.getSize(widthMeasureSpec)) {
            Log.d("ThermodynamicChart", "父窗口宽度不够")
        }

        /**
         * 行R
         */
        val rMax = 14
        // Seven rows of 2 * cellSize, six gaps, padding top and bottom, plus room for the month
        // labels.
        val mFixHeight = cellSize * rMax + 2 * padding + cellGap * 6 + (paintTxt.fontMetricsInt.bottom - paintTxt.fontMetricsInt.top) / 2 + layoutMargin

        if (mFixHeight > MeasureSpec.getSize(heightMeasureSpec)) {
            Log.d("ThermodynamicChart", "父窗口高度不够")
        }

        setMeasuredDimension(mFixWidth, mFixHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Touches are handled here only while hotspotClick is set; otherwise the default View
        // handling runs.
        hotspotClick?.let {

            return when (event.action) {

                // Returning true on DOWN is what makes UP arrive here.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY

                    true
                }

                MotionEvent.ACTION_UP -> {

                    /// 单元点击判定的半宽
                    val isCenter: Int = cellSize + cellGap / 2

                    // 只响应点击事件 不执行滑动
                    if (abs(event.rawX - downX) < SizeUtils.dp2px(5f) && abs(event.rawY - downY) < SizeUtils.dp2px(5f)) {

                        // Raw coordinates decide whether it was a tap, with under 5 dp of movement
                        // on both axes. View-local x and y then pick the cell, and the first hit
                        // returns at once.
                        arr.iterator().withIndex().forEach { (i, pair: Pair<Float, Float>) ->

                            if (pair.first - isCenter <= event.x && event.x <= pair.first + isCenter && pair.second - isCenter <= event.y && event.y <= pair.second + isCenter) {

                                // The date is i days before the current moment in the system zone,
                                // matching the cell order in arr.
                                val localDate = Clock.System.now()
                                    .plus(DateTimePeriod(days = -i), TimeZone.currentSystemDefault())
                                    .toLocalDateTime(TimeZone.currentSystemDefault())

                                // A day beyond allList is reported as RecordData(0, 0); only a
                                // true result moves the selection and redraws.
                                if (it.invoke(localDate, allList.getOrNull(i) ?: RecordData(0, 0))) {
                                    index = i
                                    invalidate()
                                }
                                return true
                            }
                        }
                    }
                    // Taps that miss every cell, and drags, are still consumed.
                    true
                }

                else -> true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 选中指定索引的单元
     */
    fun setCurrentPos(index: Int) {
        // Selects a cell from code with the same date and callback rules as a tap. It does nothing
        // while hotspotClick is null, and the index is not checked against arr.
        hotspotClick?.let {
            Clock.System.now()
                .plus(DateTimePeriod(days = -index), TimeZone.currentSystemDefault())
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .let { dataDate ->
                    val cur = it.invoke(dataDate, allList.getOrNull(index) ?: RecordData(0, 0))
                    if (cur) {
                        this.index = index
                        invalidate()
                    }
                }
        }
    }
}
