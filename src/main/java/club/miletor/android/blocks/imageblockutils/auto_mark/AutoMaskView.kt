/*
 * Draws rounded rectangles over an image and lets callers select them by touch point.
 * updateLocations scales rectangles from image to view coordinates and needs viewWidth and
 * viewHeight set first. toggleLocationAt changes the selection of the rectangle under a point and
 * appends each newly selected copy to selectedLocations. updateSort then reorders locations by
 * that record through UpdateSortComparator. onDraw fills selected rectangles in their own color,
 * outlines the rest in the theme's primary color, and draws path on top with a blurred stroke.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.SizeUtils

class AutoMaskView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    data class AutoMaskLocation(
        val bounds: RectF,
        val text: String,
        val selected: Boolean,
        val color: Int,
        val imageWidth: Float,
        val imageHeight: Float,
    )

    /**
     * Keeps each location copy in the order it became selected; toggleLocationAt only appends
     * here, even when a location is later deselected.
     */
    val selectedLocations = mutableListOf<AutoMaskLocation>()

    @JvmField
    val locationSet = mutableSetOf<AutoMaskLocation>()
    @JvmField
    var locations = listOf<AutoMaskLocation>()

    val locationData: List<AutoMaskLocation>
        get() = locations

    private val maskPaint =
        Paint().apply {
            color = Color.RED
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            alpha = 125
            strokeWidth = SizeUtils.dp2px(8f).toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            maskFilter = BlurMaskFilter(SizeUtils.dp2px(4.5f).toFloat(), BlurMaskFilter.Blur.SOLID)
        }

    private val strokePaint =
        Paint().apply {
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
            isAntiAlias = true
        }

    /**
     * Only rectangles that contain (x, y) and whose selection or color would change are replaced.
     * A null selected always flips the current state. For example, a rectangle already selected in
     * the same color, hit with selected=true, is left as it is and causes no vibration.
     */
    fun toggleLocationAt(x: Float, y: Float, selected: Boolean? = null, color: Int) {
        locations = locations.map {
            val bounds = it.bounds
            val old = it.selected
            if (bounds.contains(x, y) && (selected != old || it.color != color)) {
                vibrate2(this.context, 30)
                it.copy(selected = selected ?: !old, color = color).also { change ->
                    if (change.selected) {
                        selectedLocations += change
                    }
                }
            } else it
        }
    }


    fun updateLocations(list: List<AutoMaskLocation>) {
        // With a zero size every scaled rectangle would collapse to zero, so the list is ignored
        // until both sizes are set.
        if (viewWidth == 0f || viewHeight == 0f) return
        this.locations = list.map {
            val oriRect = it.bounds
            // Scale the rectangle from image coordinates to view coordinates
            val bounds =
                RectF(
                    oriRect.left * viewWidth / it.imageWidth,
                    oriRect.top * viewHeight / it.imageHeight,
                    oriRect.right * viewWidth / it.imageWidth,
                    oriRect.bottom * viewHeight / it.imageHeight
                )
            // Storing the view size as the image size means a later pass through this method
            // scales these locations by 1.
            it.copy(
                bounds = bounds, imageWidth = viewWidth,
                imageHeight = viewHeight
            )
        }

        invalidate()
    }

    var viewWidth: Float = 0F
    var viewHeight: Float = 0F

    val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        locations.forEach { location ->
            val select = location.selected
            strokePaint.apply {
                style = if (select) Paint.Style.FILL else Paint.Style.STROKE
                color = if (select) location.color else getThemeColor(App.currentActivity, R.attr.colorPrimary)
                alpha = if (select) 100 else 255
            }
            canvas.drawRoundRect(location.bounds, 8f, 8f, strokePaint)
        }

        canvas.drawPath(path, maskPaint)
    }

    /** Orders the locations by when they were selected; the others come first. */
    fun updateSort() {
        locations = locations.sortedWith(UpdateSortComparator(this))
    }
}
