/*
 * Composes a lettered option into an offscreen bitmap, with a label at the left and the loaded
 * image scaled to fit beside it, then stamps the composite onto the current PDF page once the
 * image loader delivers. The text Paint is built on first use and cached in paintRef, so later
 * targets sharing that Ref reuse it. The cursor, current page, page count and last heading are Ref
 * holders shared with the caller; when the composite does not fit under the cursor, the page is
 * closed with its footer and a new one opened before drawing.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.widget.TextView
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import com.blankj.utilcode.util.SizeUtils
import com.chinalwb.are.resolveColorAttr
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class ExportPdfSectionTarget(
    private val sectionIndex: Int,
    private val paintRef: Ref.ObjectRef<Paint?>,
    private val context: Context,
    private val maxWidth: Int,
    private val leftPadding: Float,
    private val maxHeight: Int,
    private val bottomPadding: Float,
    private val topMargin: Float,
    private val cursorY: Ref.FloatRef,
    private val pageRef: Ref.ObjectRef<PdfDocument.Page?>,
    private val pageNumberSize: Int,
    private val xOffset: Float,
    private val pageCount: Ref.IntRef,
    private val config: ExportData.ExportPdfConfig,
    private val document: PdfDocument,
    private val lastHeading: Ref.ObjectRef<Pair<Int, String>>,
    private val article: ArticleEntity
) : Target {

    override fun onStart(placeholder: Image?) {}

    override fun onSuccess(result: Image) {
        val mainBitmap = result.toBitmap()
        val padding = SizeUtils.dp2px(8f)
        val sec = '\u0041' + sectionIndex

        val front = "$sec" + ".  "
        if (paintRef.element == null) {
            // The paint comes from an inflated TextView so it carries that layout's text style,
            // sized by config.textSize and colored with colorOnSurface.
            val op = LayoutInflater.from(context).inflate(R.layout.option_image, null).findViewById<TextView>(R.id.textView)
            op.textSize = config.textSize.toFloat()
            paintRef.element = op.paint.apply { color = context.resolveColorAttr(R.attr.colorOnSurface) }
        }

        val fontRect = Rect()
        paintRef.element!!.getTextBounds(front, 0, front.length, fontRect)
        val finalWidth = fontRect.width()
        val finalHeight = fontRect.height()

        // Width scale leaves room for the label, padding on both sides and leftPadding twice,
        // capped at 1 so images are never enlarged. Example: maxWidth 600, label 30, padding 16,
        // leftPadding 20 leaves 498; a 996-wide bitmap gets 0.5.
        val widthScale = min((maxWidth - finalWidth - 2 * padding - (leftPadding * 2F).toInt()).toFloat() / mainBitmap.width, 1F)
        val availableHeight = maxHeight - bottomPadding
        // The final scale is the smaller of the width scale and the vertical fit between topMargin
        // and bottomPadding, again capped at 1.
        val heightScale = min(widthScale, min(((availableHeight - topMargin - 2 * padding) / mainBitmap.height), 1F))

        // 上下padding根据最后结果添加处理，此处的尺寸都是减去padding的尺寸，所有结果是需要加padding的
        val newMain = Bitmap.createScaledBitmap(mainBitmap, max((heightScale * mainBitmap.width).toInt(), finalHeight), (heightScale * mainBitmap.height).toInt(), true)

        // 组合文字和图片
        val newBitmap = Bitmap.createBitmap(maxWidth, newMain.height + 2 * padding, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)

        // 绘制文字，需注意基线偏量
        val h = (canvas.height / 2F - (paintRef.element!!.fontMetrics.top + paintRef.element!!.fontMetrics.bottom) / 2F)
        canvas.drawText(front, (padding + leftPadding), h, paintRef.element!!)
        // The image sits right after the label's measured width, inset by padding.
        canvas.drawBitmap(newMain, (padding + finalWidth + leftPadding), (padding.toFloat()), Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        // 分析是否需要换页
        if (maxHeight.toFloat() - topMargin - cursorY.element < newBitmap.height) {
            // 新建页
            ExportData.drawPageFooter(
                pageRef.element!!,
                maxHeight.toFloat(),
                bottomPadding,
                topMargin,
                pageNumberSize,
                context,
                xOffset,
                (pageCount.element + 1).toString(),
                if (config.headerText != null) config.headerText.ifEmpty { if (lastHeading.element.first == sectionIndex || lastHeading.element.first < 0) article.articleName ?: "" else "${lastHeading.element.second} ~ ${article.articleName ?: ""}" } else null,
                footerText = config.footerText
            )
            document.finishPage(pageRef.element)
            val pagePair = ExportData.startPdfPage(document, config.pageWidth, maxHeight, bottomPadding, ++pageCount.element, context)
            pageRef.element = pagePair.first
            cursorY.element = pagePair.second.toFloat()
            // The new page is owned by this section, so its header shows only the article name.
            lastHeading.element = Pair(sectionIndex, article.articleName ?: "")
            cursorY.element += config.blockSpacing
        }

        // 继续绘图和其他内容
        pageRef.element!!.canvas.save()
        // The composite is placed at xOffset on the cursor line, and the cursor then moves down by
        // its full height, padding included.
        pageRef.element!!.canvas.translate(xOffset, cursorY.element)
        pageRef.element!!.canvas.drawBitmap(newBitmap, 0F, 0F, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        cursorY.element += newBitmap.height
        pageRef.element!!.canvas.restore()

    }

    override fun onError(error: Image?) {}

}
