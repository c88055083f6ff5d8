package club.miletor.doodle.paintItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/**
 * An eraser stroke: the path rubbed so far, cleared from the layer with [erasePaint]. The cursor
 * circle that follows the finger is drawn with [cursorPaint].
 */
class Eraser(val path: Path, val erasePaint: Paint) : InterfaceDoodleItem {

    constructor() : this(
        Path(),
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        },
    )

    val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
    }

    override fun draw(context: Context, canvas: Canvas) {
        canvas.drawPath(path, erasePaint)
    }
}
