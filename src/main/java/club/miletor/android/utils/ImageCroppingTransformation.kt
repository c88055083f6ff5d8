/*
 * Coil transformation that reshapes a bitmap in one of three ways chosen by tranType. It can crop
 * from the top to the target width with rounded corners, crop a centred band scaled to the target
 * height, or crop a centred square capped at 256 px. The cache key combines target size, type name
 * and a checksum of name, so Coil keeps each variant apart. equals and hashCode cover the same
 * fields plus isInvertColor. The paints live in the companion and are shared by every instance.
 */
package club.miletor.android.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import androidx.core.graphics.createBitmap
import androidx.core.graphics.withClip

import coil3.size.Size
import coil3.transform.Transformation

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class ImageCroppingTransformation(
    val targetWidth: Int,
    val targetHeight: Int,
    val tranType: ImageTranType,
    val name: String
) : Transformation() {
    val isInvertColor: Boolean = false
    /**
     * Read from ProjectConfig once per instance, on the first front-card transform.
     */
    private val cornerRadius by lazy { ProjectConfig.imageCornerRadius }
    private val computedCacheKey by lazy {
        "crop${targetWidth}x${targetHeight}_${tranType.name}_${calculateChecksum(name)}"
    }

    companion object {
        // ── 抗锯齿遮罩画笔 ──────────────────────────────────────────────────
        private val antiAliasPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // ── 普通平滑画笔 ────────────────────────────────────────────────────
        private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // ── 反色画笔 ────────────────────────────────────────────────────────
        private val colorMatrix = ColorMatrix(floatArrayOf(
            -1f,  0f,  0f, 0f, 255f,
            0f, -1f,  0f, 0f, 255f,
            0f,  0f, -1f, 0f, 255f,
            0f,  0f,  0f, 1f, 0f
        ))
        private val invertPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }

    override val cacheKey: String
        get() = computedCacheKey

    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap {
        val woa = input.width
        val hoa = input.height


        return when (tranType) {
            ImageTranType.TRAN_CARD_FRONT -> {
                // 1. 计算与 targetWidth 的填充缩放
                var scale = targetWidth.toFloat() / woa
                if (scale >= 1f) scale = 1f
                // 2. 确定裁剪的高度
                val cropHeight = when {
                    scale < 1f -> {
                        // 投影宽度后的高度
                        val projectedHeight = hoa * scale
                        if (projectedHeight <= targetHeight) hoa else targetHeight / scale
                    }
                    else -> if (hoa > targetHeight) targetHeight.toFloat() else hoa.toFloat()
                }.toInt().coerceIn(1, hoa)

                val outW = (woa * scale).toInt().coerceAtLeast(1)
                val outH = (cropHeight * scale).toInt().coerceAtLeast(1)
                val woaf = woa.toFloat()
                val cropHeightF = cropHeight.toFloat()
                val output = createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
                // Scaling the canvas lets the drawing below use source coordinates.
                val canvas = Canvas(output).apply { scale(scale, scale) }

                // 绘制圆角遮罩用于裁切边缘
                canvas.drawRoundRect(
                    0f, 0f,
                    woaf, cropHeightF - (1f / scale),
                    cornerRadius, cornerRadius,
                    antiAliasPaint
                )

                // The mask is drawn first and stops 1/scale source pixels, one output pixel, short
                // of the crop. The bitmap is then drawn with SRC_IN so it shows only where the
                // mask is. The paint is copied so the shared bitmapPaint never holds an xfermode.
                val maskPaint = Paint(bitmapPaint).apply {
                    xfermode = srcInXfermode
                }
                // Clipping to the crop height keeps rows below it off the canvas; the crop always
                // starts at the top edge.
                canvas.withClip(0f, 0f, woaf, cropHeightF) {
                    drawBitmap(input, 0f, 0f, maskPaint)
                }

                output
            }

            ImageTranType.TRAN_CARD_BACK -> { // 矮矮的图片 | 非常短
                // The visible width is the larger of the image height and the target height,
                // divided by 1.3333334, capped at the image width and centred. Example: an 800x600
                // source with target height 300 gives about 450 (truncated to 449), a left edge of
                // 175, scale 0.5 and a 224x300 output.
                val visibleWidth = if (hoa >= targetHeight) {
                    (hoa.toFloat() / 1.3333334f).coerceAtMost(woa.toFloat())
                } else {
                    (targetHeight.toFloat() / 1.3333334f).coerceAtMost(woa.toFloat())
                }

                val sourceStartX = (woa.toFloat() - visibleWidth) / 2f

                // Both values are clamped so the source rect stays inside the bitmap.
                val srcLeft = sourceStartX.toInt().coerceIn(0, input.width - 1)
                val srcWidth = visibleWidth.toInt().coerceIn(1, input.width - srcLeft)

                // Images shorter than the target keep their size; only taller ones shrink.
                val scale = when {
                    hoa >= targetHeight -> targetHeight.toFloat() / hoa
                    else -> 1f
                }

                val outW = (srcWidth * scale).toInt().coerceAtLeast(1)
                val outH = (hoa * scale).toInt().coerceAtLeast(1)

                val srcRect = Rect(srcLeft, 0, srcLeft + srcWidth, input.height)
                val dstRect = Rect(0, 0, outW, outH)

                val finalOutput = createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
                Canvas(finalOutput).drawBitmap(input, srcRect, dstRect, bitmapPaint)

                finalOutput
            }

            ImageTranType.TRAN_PACKAGE_COVER -> {
                // 1. 取最小边作为正方形边长
                val size = minOf(woa, hoa)
                var cropX = (woa - size) / 2
                if (cropX < 0) cropX = 0
                var cropY = (hoa - size) / 2
                if (cropY < 0) cropY = 0
                // 2. 计算缩放 (目标 256px)
                val w = size.coerceIn(1, input.width - cropX)
                val h = size.coerceIn(1, input.height - cropY)
                var scale = 1f
                val target = 256.0f
                if (size > target) {
                    scale = target / size
                }
                val outW = (w * scale).toInt().coerceAtLeast(1)
                val outH = (h * scale).toInt().coerceAtLeast(1)

                // 3. 切割
                val srcRect = Rect(cropX, cropY, cropX + w, cropY + h)
                val dstRect = Rect(0, 0, outW, outH)

                val finalOutput = createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
                Canvas(finalOutput).drawBitmap(input, srcRect, dstRect, bitmapPaint)

                finalOutput
            }
        }
    }

    /**
     * Two instances match only with the same class and all five fields; hashCode below combines
     * the same fields, so equal instances hash alike.
     */
    override fun equals(other: Any?) =
        this === other || javaClass == other?.javaClass
        && (other as ImageCroppingTransformation).let {
            targetWidth == other.targetWidth &&
            targetHeight == other.targetHeight &&
            tranType == other.tranType &&
            name == other.name &&
            isInvertColor == other.isInvertColor
        }


    override fun hashCode(): Int {
        var result = targetWidth
        result = 31 * result + targetHeight
        result = 31 * result + tranType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isInvertColor.hashCode()
        return result
    }

    override fun toString(): String = "ImageCroppingTransformation(targetW=$targetWidth, targetH=$targetHeight, tranType=$tranType, name=$name, isInvertColor=$isInvertColor)"
}
