package club.miletor.android.blocks.view_holder.editorblock

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.allViews
import androidx.core.view.isVisible

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageBlockFixedPointData
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.imageblockutils.view.InterMaskView
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType
import club.miletor.android.blocks.view_holder.BlockViewHolder

import com.chinalwb.are.Util

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Editor row of an image block: the image with its masks and fixed points laid over it, and the
 * reverse side's text below.
 */
@ExperimentalSerializationApi
class EditorImageViewHolder(view: View) : BlockViewHolder(view) {
    companion object {
        /** The adapter's view type of this row: the image block's code 2 plus the editing offset 100. */
        const val VIEW_TYPE = 102
    }

    val imageView: ImageView = view.findViewById(R.id.imageView)

    /** The frame that holds the image and, above it, the mask and fixed-point views. */
    val containerView: FrameLayout = imageView.parent as FrameLayout
    val reverseLayout: LinearLayout = view.findViewById(R.id.reverseLayout)
    val reverseText: TextView = view.findViewById(R.id.reverseText)

    /** The reverse side's text shows only for a block that has one. */
    fun setReverseFlag(reverseFlag: Boolean) {
        reverseLayout.isVisible = reverseFlag
        reverseText.isVisible = reverseFlag
    }

    /**
     * Lays the fixed points and masks over the loaded image, after the next layout pass so that the
     * image's size is known. Stored rects are in the coordinates of the layout they were drawn on
     * and are scaled to the image's size, e.g. a left of 100 saved 400 wide and shown 300 wide
     * gives 75. A tap that turns a mask over calls onMaskChanged.
     */
    fun showMaskPoints(
        fixedPoints: List<ImageBlockFixedPointData>,
        masks: List<ImageBlockMaskData>,
        fixedPointListener: InterFaceFixedPointView?,
        onMaskChanged: () -> Unit
    ) {
        imageView.post {
            containerView.clearMaskViews()
            val context = itemView.context
            fixedPoints.forEachIndexed { index, point ->
                addMaskView(
                    ImageMaskView(
                        context,
                        Util.getMaskColor(context, point.fixePointColor),
                        fixedPointIndex = index,
                        scaleViewType = ScaleViewType.FIXED_POINT,
                        label = point.fixedPointJson,
                        fixedPointListener = fixedPointListener
                    ),
                    point.oneselfRect, point.fLowLayoutW, point.fLowLayoutH
                )
            }
            val maskListener = object : InterMaskView {
                override fun onMaskTouch(type: Int, view: ImageMaskView) = false

                override fun onMaskLongPress(view: ImageMaskView): Boolean {
                    onMaskChanged()
                    return true
                }
            }
            masks.forEach { mask ->
                val maskView = ImageMaskView(
                    context,
                    Util.getMaskColor(context, mask.markColor),
                    maskId = mask.maskId,
                    maskListener = maskListener
                )
                maskView.showType = App.maskShowType
                addMaskView(maskView, mask.oneselfRect, mask.fLowLayoutW, mask.fLowLayoutH)
            }
        }
    }

    private fun addMaskView(maskView: ImageMaskView, rect: Rect, layoutW: Int, layoutH: Int) {
        val width = imageView.width
        val height = imageView.height
        val params = FrameLayout.LayoutParams(rect.width() * width / layoutW, rect.height() * height / layoutH)
        params.setMargins(rect.left * width / layoutW, rect.top * height / layoutH, 0, 0)
        // The view keeps its geometry in the shown image's coordinates.
        maskView.fLowLayoutW = width
        maskView.fLowLayoutH = height
        maskView.oneselfRect = Rect(
            params.leftMargin, params.topMargin,
            params.leftMargin + params.width, params.topMargin + params.height
        )
        // Inserted below the delete button, so the button stays on top and the overlays keep their
        // order.
        val deleteButton = containerView.findViewById<View>(R.id.blockDeleteButton)
        containerView.addView(maskView, containerView.indexOfChild(deleteButton), params)
    }
}

/** Removes every mask and fixed-point view below this group, at any depth. */
@ExperimentalSerializationApi
fun ViewGroup.clearMaskViews() {
    allViews.filterIsInstance<ImageMaskView>().toList().forEach { (it.parent as ViewGroup).removeView(it) }
}

/**
 * Clears the masks and fixed points that a reused image row still shows, before it binds another
 * image.
 */
@ExperimentalSerializationApi
fun resetImageLayout(itemView: View) = (itemView as ViewGroup).clearMaskViews()
