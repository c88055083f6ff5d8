/*
 * Takes a loaded image for an image block, shrinks it to at most maxWidth while keeping its aspect
 * ratio, and paints the block's masks over it as rounded rectangles. It then hands the result to
 * ExportData.appendBitmapChunk. The masks come from the block's maskJson and are rescaled from the
 * layout size they were recorded at to the drawn size. onStart and onError do nothing, so a failed
 * load adds no chunk.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.database.entitys.ArticleEntity

import coil3.Image
import coil3.target.Target

import kotlin.jvm.internal.Ref

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import coil3.toBitmap

class ExportBitmapTargetOne(
    private val maxWidth: Int,
    private val block: InterfaceBlockType,
    private val cornerRadius: Float,
    private val article: ArticleEntity,
    private val index: Int,
    private val resultRef: Ref.ObjectRef<Bitmap?>,
    private val context: Context,
    private val pageIndex: Int,
    private val scale: Float,
    private val bitmaps: MutableList<Bitmap>,
) : Target {
    override fun onError(error: Image?) {}

    override fun onStart(placeholder: Image?) {}

    override fun onSuccess(result: Image) {
        val drawable = result.toBitmap()
        val drawableWidth = drawable.width
        // This only shrinks the image and never enlarges it. For example, a 2000x1000 image with
        // maxWidth 1000 gives drawWidth 1000 and drawHeight 1000*1000/2000 = 500.
        val drawWidth = if (drawableWidth > maxWidth) maxWidth else drawableWidth
        val drawHeight = drawable.height * drawWidth / drawable.width
        // createBitmap throws IllegalArgumentException for a zero size, for example when a very
        // wide image makes drawHeight 0. The catch then drops this block without appending
        // anything.
        try {
            val bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Util.getBitmapConfig(drawable))
            val canvas = Canvas(bitmap)
            // Paint flag 3 combines anti-aliasing with bitmap filtering, which smooths the
            // downscale.
            canvas.drawBitmap(
                drawable,
                Rect(0, 0, drawable.width, drawable.height),
                Rect(0, 0, drawWidth, drawHeight),
                Paint(3)
            )
            // The block must be an ImageBlockData, and its maskJson must be a JSON list of
            // ImageBlockMaskData.
            val maskList = Json.decodeFromString<MutableList<ImageBlockMaskData>>(
                (block as ImageBlockData).maskJson
            )
            val paint = Paint()
            paint.isAntiAlias = true
            maskList.forEach { maskData ->
                val rect = maskData.oneselfRect
                val maskColor = maskData.markColor
                val lowWidth = maskData.fLowLayoutW
                val lowHeight = maskData.fLowLayoutH
                // Mask rects are stored in layout coordinates and scaled to the drawn bitmap
                val left = (rect.left * drawWidth / lowWidth).toFloat()
                val top = (rect.top * drawHeight / lowHeight).toFloat()
                val right = (rect.left * drawWidth / lowWidth + rect.width() * drawWidth / lowWidth).toFloat()
                val bottom = (rect.top * drawHeight / lowHeight + rect.height() * drawHeight / lowHeight).toFloat()
                val radius = RectF(left, top, right, bottom)
                val radiusRef = cornerRadius
                paint.color = maskColor
                // Masks in an excluded color are drawn translucent
                paint.alpha = if (article.exclMaskColor.any { it == maskColor }) 80 else 255
                // One cornerRadius is used for both corner axes. The single paint is reused for
                // every mask, so its color and alpha are reset each time before drawing.
                canvas.drawRoundRect(radius, radiusRef, radiusRef, paint)
            }
            ExportData.appendBitmapChunk(resultRef, context, maxWidth, pageIndex, scale, bitmaps, bitmap, index)
        } catch (_: IllegalArgumentException) {
        }
    }
}
