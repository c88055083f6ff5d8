package club.miletor.android.widget.packWidget

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Tells the shapes of the widget apart by its size. */
object WidgetSizeUtil {

    enum class Shape { CIRCLE, RECTANGLE }

    /** Below this a side spans one cell of the launcher grid. */
    private val CELL = 110.dp

    /**
     * The widget's [size] when it has the [shape], else nothing: a circle is a square of one cell,
     * a rectangle is one cell high and at least twice as wide.
     */
    fun generateWidgetSize(size: DpSize, shape: Shape): List<DpSize> = listOfNotNull(size.takeIf {
        when (shape) {
            Shape.CIRCLE -> it.width == it.height && it.height < CELL
            Shape.RECTANGLE -> it.height < CELL && it.width >= it.height * 2
        }
    })
}
