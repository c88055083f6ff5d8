/*
 * Draws a temporary overlay on top of the doodle canvas. The overlay is one of three things: a
 * circular cursor for the eraser, a rounded frame that marks where text will go, or the item
 * currently being drawn. Each setter stores its state and calls invalidate. onDraw then picks one
 * of the three, in that priority order, after applying the doodle view's transform.
 */
package club.miletor.doodle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

import club.miletor.doodle.paintItem.InterfaceDoodleItem

import com.blankj.utilcode.util.SizeUtils

class ForegroundView(val doodleView: DoodleView, context: Context) : View(context) {

    var textTipShown: Boolean = false
    var circleShown = false
    var tipPaint: Paint? = null
    var circleRadius: Float? = null
    var circleX = 0f
    var circleY = 0f
    var item: InterfaceDoodleItem? = null
    var tipRect: RectF? = null
    val ifTextTips
        get() = textTipShown

    fun startCircleTip(touchX: Float, touchY: Float, paint: Paint, width: Float) {
        // The outline is divided by the current scale because onDraw concatenates transMatrix. For
        // example, if one dp is 3 px and the scale is 2, the stroke is 1.5 canvas units.
        paint.strokeWidth = SizeUtils.dp2px(1f) / doodleView.scale
        tipPaint = paint
        circleRadius = width / 2f
        circleShown = true
        circleX = touchX
        circleY = touchY
        invalidate()
    }


    fun showRoundRectTip(rect: RectF, paint: Paint) {
        tipPaint = paint
        textTipShown = true
        tipRect = rect
        invalidate()
    }

    /**
     * Clears both tips, so passing null leaves nothing to draw until a tip or item is set again.
     */
    fun setCurrentItem(i: InterfaceDoodleItem?) {
        circleShown = false
        textTipShown = false
        item = i
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val dv = doodleView
        super.onDraw(canvas)
        val saved = canvas.save()
        try {
            canvas.concat(dv.transMatrix)
            if (circleShown)
                // A missing radius, rect or paint returns from onDraw. The finally block still
                // restores the canvas to the saved count.
                canvas.drawCircle(circleX, circleY, circleRadius ?: return, tipPaint ?: return)
            else if (textTipShown) {
                canvas.drawRoundRect(
                    tipRect ?: return,
                    100f,
                    100f,
                    tipPaint ?: return
                )
            } else item?.draw(context, canvas)

            canvas.clipRect(dv.clipBoundsCanvas)
        } finally {
            canvas.restoreToCount(saved)
        }
    }
}
