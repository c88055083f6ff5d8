/*
 * ViewHolder for one full-screen page, pairing a PinchImageView with a FrameLayout overlay that
 * holds the masks. applyRect pins the overlay to the image's current bounds. As the zoom or pan
 * matrix changes, onOuterMatrixChanged realigns the overlay and rescales every ImageMaskView from
 * its stored rect and layout size. The sizes use float bounds truncated after the division, so
 * they can differ by a pixel from the first integer layout in BindDataRunnable.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.R
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.PinchImageView

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class ImageFullPagerHolder(view: View) : RecyclerView.ViewHolder(view),
    PinchImageView.OuterMatrixChangedListener {
    val pinchImageView: PinchImageView = view.findViewById(R.id.pinchImageView)
    val markLayout: FrameLayout = view.findViewById(R.id.markLayout)

    companion object {
        const val ZERO = 0
    }

    // Keeps the mask views aligned with the image while it is zoomed or moved
    override fun onOuterMatrixChanged(view: PinchImageView) {
        val rect = view.getImageBound(null)
        applyRect(rect)
        // allViews also yields markLayout itself and any nested views, so the type check limits
        // changes to mask views. For example, with a zoomed width of 1600, left 50 and fLowLayoutW
        // 400, the margin is 200.
        markLayout.allViews.forEach { child ->
            if (child is ImageMaskView) {
                val params: FrameLayout.LayoutParams = child.layoutParams as FrameLayout.LayoutParams
                params.setMargins(
                    (rect.width() * child.oneselfRect.left / child.fLowLayoutW).toInt(),
                    (rect.height() * child.oneselfRect.top / child.fLowLayoutH).toInt(),
                    ZERO,
                    ZERO
                )
                params.width = (rect.width() * child.oneselfRect.width() / child.fLowLayoutW).toInt()
                params.height =
                    (rect.height() * child.oneselfRect.height() / child.fLowLayoutH).toInt()
                child.layoutParams = params
            }
        }
    }

    /**
     * A null rect leaves the overlay unchanged. Otherwise the margins place it at the image's
     * top-left, and its size matches the bounds.
     */
    fun applyRect(rect: RectF?) {
        val params: FrameLayout.LayoutParams = markLayout.layoutParams as FrameLayout.LayoutParams
        rect?.let {
            params.setMargins(
                it.left.toInt(), it.top.toInt(), ZERO, ZERO
            )
            params.width = it.width().toInt()
            params.height = it.height().toInt()
            markLayout.layoutParams = params
        }
    }

}
