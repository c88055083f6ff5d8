/*
 * A Coil transformation that draws the input through one shared colour-matrix paint into a new
 * ARGB_8888 bitmap. All instances are equal and share one cache key, so Coil treats them as the
 * same transformation.
 */
package club.miletor.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import androidx.core.graphics.createBitmap

import coil3.size.Size
import coil3.transform.Transformation

/**
 * Inverts the colours of an image and keeps its alpha, so a light image reads on a dark theme.
 */
class ImageInvertColorsTransformation : Transformation() {

    companion object {
        private val invertPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            // Each colour channel becomes 255 minus itself, so red 200 turns into 55; the last row
            // passes alpha through unchanged.
            colorFilter = ColorMatrixColorFilter(
                ColorMatrix(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
            )
        }
    }

    override val cacheKey: String
        get() = "invertColors"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // The requested size is ignored, and the output keeps the input's dimensions.
        val output = createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawBitmap(input, 0f, 0f, invertPaint)
        return output
    }

    override fun equals(other: Any?) = other is ImageInvertColorsTransformation

    override fun hashCode(): Int = cacheKey.hashCode()
}
