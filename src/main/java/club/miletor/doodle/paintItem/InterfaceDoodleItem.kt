package club.miletor.doodle.paintItem

import android.content.Context
import android.graphics.Canvas

/** One item of a doodle (a pen stroke and the like), drawn onto the doodle's canvas. */
interface InterfaceDoodleItem {
    fun draw(context: Context, canvas: Canvas)
}
