/*
 * Draws a vertical timeline in the left margin of a RecyclerView list. getItemOffsets pushes every
 * item right by a 24dp gutter. On every pass, onDraw paints under the laid-out children: a node
 * icon level with the centre of each child's first view, joined to its neighbours by dashed lines.
 * All positions are recomputed from the children's current bounds each time.
 */
package club.miletor.android.filesystem.memory

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor

import com.blankj.utilcode.util.SizeUtils

class MemoryProgressItemDecoration : RecyclerView.ItemDecoration() {
    private val iconPaint = Paint()
    private val linePaint = Paint()
    /**
     * Distance from the node centre to the bitmap's top-left corner, so the icon sits centred only
     * when it is twice this size.
     */
    private val iconHalfSize = SizeUtils.dp2px(5f).toFloat()
    private val lineGap = SizeUtils.dp2px(5f).toFloat()

    init{
        linePaint.run {
            style = Paint.Style.STROKE
            color = App.appContext.getThemeColor(R.attr.colorOnSurfaceVariant_0_12)
            isAntiAlias = true
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
            // Dashes are 3dp long with 2dp gaps, starting at phase 0.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    SizeUtils.dp2px(3f).toFloat(),
                    SizeUtils.dp2px(2f).toFloat()
                ), 0f
            )
        }
    }

    private val leftOffset = (SizeUtils.dp2px(24f))

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 设置左边距给当前的item
        rect.set(leftOffset, 0, 0, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childSize = parent.childCount
        for (i in 0..< childSize){
            val childAt = parent.getChildAt(i)
            val lineBottom = childAt.bottom.toFloat() // 绘制线的底部位置
            val lineTop = childAt.top.toFloat() // 绘制线的顶部位置
            val cardView = childAt as ViewGroup

            val textView = (cardView.getChildAt(0)) // 0是TextView 1是内容
            // TextView的中间位置
            val cirY = ((textView.bottom - textView.top) / 2 + textView.top + cardView.top).toFloat()
            // Icon图标
            val drawable = AppCompatResources.getDrawable(parent.context, R.drawable.ic_memory_time_node_10dp)
            val bitmap = drawable!!.toBitmap()

            // This is integer division, so a 63px gutter puts the line at x = 31.
            val cirX = (leftOffset / 2).toFloat()

            canvas.drawBitmap(bitmap,
                cirX - iconHalfSize,
                cirY - iconHalfSize,
                iconPaint)
            // 第一个记录不画节点上方的线，最后一个记录不画节点下方的线
            val position = parent.getChildAdapterPosition(childAt)
            if (position > 0) {
                // position is the adapter position, so a child with items scrolled off above still
                // draws this line.
                canvas.drawLine(cirX, lineTop, cirX, cirY - iconHalfSize - lineGap, linePaint)
            }
            // state.itemCount is the adapter's total, so only the final adapter item leaves out
            // the segment below its node.
            if (position < state.itemCount - 1) {
                canvas.drawLine(cirX, cirY + iconHalfSize + lineGap, cirX, lineBottom, linePaint)
            }
        }
    }
}
