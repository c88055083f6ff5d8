/*
 * Lays out one lettered image option as a full-width row: a label such as "A.  " on the left and
 * the loaded image, shrunk to fit, to its right, padded by split pixels. The label paint is built
 * once from the option_image layout and shared through paintRef, so later targets reuse it. The
 * finished row goes to ExportData.appendBitmapChunk.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.TextView

import club.miletor.android.R

import coil3.Image
import coil3.target.Target

import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.resolveColorAttr

import kotlin.jvm.internal.Ref
import kotlin.math.min
import coil3.toBitmap

class ExportBitmapTargetTwo(
    private val index: Int,
    private val paintRef: Ref.ObjectRef<Paint?>,
    private val context: Context,
    private val maxWidth: Int,
    private val maxHeight: Int,
    scale: Int,
    private val resultRef: Ref.ObjectRef<Bitmap?>,
    private val spacing: Float,
    private val bitmaps: MutableList<Bitmap>,
) : Target {
    override fun onError(error: Image?) {}

    override fun onStart(placeholder: Image?) {}

    override fun onSuccess(result: Image) {
        val drawable = result.toBitmap()
        val split = SizeUtils.dp2px(8.0F)
        // Option label such as "A.  "
        val charCode = (this.index + 65).toChar()
        val text = "$charCode.  "
        if (paintRef.element == null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.option_image, null)
            val text = inflate.findViewById<TextView>(R.id.textView)
            paintRef.element = text.paint.apply {
                color = context.resolveColorAttr(R.attr.colorOnSurface)
            }
        }
        val bounds = Rect()
        val paint = paintRef.element!!
        paint.getTextBounds(text, 0, text.length, bounds)
        val textWidth = bounds.width()
        val textHeight = bounds.height()
        // The image gets the width left after the label and both paddings, and the height inside
        // maxHeight less padding, and is never scaled up. For example, with maxWidth 1000,
        // textWidth 40, split 16 and an image 1856 px wide, widthScale is (1000-40-32)/1856 = 0.5.
        val widthScale = (maxWidth - textWidth - split * 2).toFloat() / drawable.width
        val heightScale = (maxHeight - split * 2).toFloat() / drawable.height
        val scale = min(min(widthScale, 1.0F), min(heightScale, 1.0F))
        val bitmap = Bitmap.createScaledBitmap(
            drawable,
            (drawable.width * scale).toInt().coerceAtLeast(textHeight),
            (drawable.height * scale).toInt(),
            true
        )
        val bitmap2 = Bitmap.createBitmap(maxWidth, bitmap.height + split * 2, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap2)
        val paint2 = paintRef.element!!
        // This is the baseline that centers the label's font box vertically in the row.
        val centerY = (canvas.height / 2.0F) -
            (paint2.fontMetrics.top + paint2.fontMetrics.bottom) / 2.0F
        canvas.drawText(text, split.toFloat(), centerY, paintRef.element!!)
        canvas.drawBitmap(bitmap, (textWidth + split).toFloat(), split.toFloat(), Paint(3))
        ExportData.appendBitmapChunk(resultRef, context, maxWidth, maxHeight, spacing, bitmaps, bitmap2, 0)
    }
}
