/*
 * Rebuilds the mask overlay of one page once its image has loaded. It reads the image's shown
 * bounds, fits markLayout over them with applyRect and removes old masks. It then adds an
 * ImageMaskView for each fixed-point record and each mask record, scaling each stored rect from
 * the layout size it was saved against to the shown size. Only the fixed-point views receive
 * pointView. Later zoom and pan are handled by ImageFullPagerHolder.onOuterMatrixChanged, which
 * reuses the rect and layout size kept in each view.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.widget.FrameLayout

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType
import club.miletor.android.blocks.view_holder.editorblock.clearMaskViews

import com.chinalwb.are.Util

internal class BindDataRunnable(
    val holder: ImageFullPagerHolder, val blockData: ImageBlockData, val pointView: InterFaceFixedPointView?
) : Runnable {
    override fun run() {
        val ZERO = ImageFullPagerHolder.ZERO
        with(holder) {
            val itemView = holder.itemView
            val rect = pinchImageView.getImageBound(null)
            // With no drawn bounds yet, nothing is touched, so any masks already in markLayout
            // stay as they are.
            if (rect.isEmpty) return
            applyRect(rect)
            markLayout.clearMaskViews()
            // Bounds are truncated to whole pixels here, so all scaling below is integer math.
            val newAppBarWidth = rect.width().toInt()
            val newAppBarHeight = rect.height().toInt()

            // Stored rects are relative to the layout size they were drawn on; scale them to the shown image
            blockData.getFixedPointData().forEach { fixedPointData ->
                val oneselfRect = fixedPointData.oneselfRect
                val fLowLayoutH = fixedPointData.fLowLayoutH
                val fLowLayoutW = fixedPointData.fLowLayoutW
                // Multiplication comes before division to keep precision. For example, a width of
                // 100 saved at fLowLayoutW 400 and shown at 800 gives 100*800/400 = 200. A zero
                // fLowLayoutW or fLowLayoutH throws ArithmeticException.
                val params = FrameLayout.LayoutParams(
                    oneselfRect.width() * newAppBarWidth / fLowLayoutW,
                    oneselfRect.height() * newAppBarHeight / fLowLayoutH
                )
                // Only left and top margins place the view inside markLayout. For example, left 50
                // at the same sizes gives a margin of 100.
                params.setMargins(
                    oneselfRect.left * newAppBarWidth / fLowLayoutW,
                    oneselfRect.top * newAppBarHeight / fLowLayoutH,
                    ZERO,
                    ZERO
                )
                markLayout.addView(
                    ImageMaskView(
                        itemView.context,
                        Util.getMaskColor(itemView.context, fixedPointData.fixePointColor),
                        fixedPointData.fLowLayoutW,
                        fixedPointData.fLowLayoutH,
                        fixedPointData.oneselfRect,
                        ScaleViewType.FIXED_POINT,
                        fixedPointData.fixedPointJson,
                        pointView
                    ), params
                )
            }

            blockData.getMaskData().forEach { maskDat ->
                val oneselfRect = maskDat.oneselfRect
                val maskColor = maskDat.markColor
                val fLowLayoutH = maskDat.fLowLayoutH
                val fLowLayoutW = maskDat.fLowLayoutW
                val params = FrameLayout.LayoutParams( oneselfRect.width() * newAppBarWidth / fLowLayoutW,
                    oneselfRect.height() * newAppBarHeight / fLowLayoutH)
                params.setMargins(
                    (oneselfRect.left * newAppBarWidth / fLowLayoutW),
                    (oneselfRect.top * newAppBarHeight / fLowLayoutH),
                    ZERO,
                    ZERO
                )
                ImageMaskView(
                    context = markLayout.context,
                    maskColor = Util.getMaskColor(itemView.context, maskColor),
                    flowLayoutW = maskDat.fLowLayoutW,
                    flowLayoutH = maskDat.fLowLayoutH,
                    oneselfRect = maskDat.oneselfRect,
                ).apply {
                    // The display mode comes from the app-wide App.maskShowType, so every mask
                    // built here shares it.
                    showType = App.maskShowType
                    // null for colors listed in excludeColors, false otherwise
                    clickFlag = if (blockData.excludeColors.any { it == maskColor }) null else false
                    markLayout.addView(this, params)
                }
            }
        }
    }
}
