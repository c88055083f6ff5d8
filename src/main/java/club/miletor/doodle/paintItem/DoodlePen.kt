package club.miletor.doodle.paintItem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

/** A pen stroke: the path drawn so far and the paint it is drawn with. */
class DoodlePen(val path: Path, val paint: Paint) : InterfaceDoodleItem {

    constructor(color: Int, size: Float) : this(
        Path(),
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeWidth = size
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        },
    )

    /** A copy with its own path and paint, so resetting this pen's path keeps the copy's stroke. */
    fun copy(): DoodlePen = DoodlePen(Path(path), Paint(paint))

    fun withColor(color: Int): DoodlePen = DoodlePen(path, Paint(paint).also { it.color = color })

    override fun draw(context: Context, canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
