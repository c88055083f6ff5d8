/*
 * Reports whether a path's bounds are at most 3 units in both width and height.
 */
package club.miletor.android.utils

import android.graphics.Path
import android.graphics.RectF

object PathRectIntersection {

    fun isTinyPath(path: Path): Boolean {
        val pathBounds = RectF()
        path.computeBounds(pathBounds, true)
        return pathBounds.width() <= 3f && pathBounds.height() <= 3f
    }
}
