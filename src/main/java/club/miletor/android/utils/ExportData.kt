package club.miletor.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withSave
import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.AREditText
import com.chinalwb.are.render.AreTextView
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import org.scilab.forge.jlatexmath.LatexTextView

// Helpers that build export pages and bitmaps: they draw headers and footers, stack image chunks
// and render editor, rich text and LaTeX blocks.
abstract class ExportData {

    companion object {
        /**
         * 开始一个新的 PDF 页面并铺上卡片背景色，返回页面和内容区起始 top。
         */
        fun startPdfPage(document: PdfDocument, pageWidth: Int, pageHeight: Int, margin: Float, pageIndex: Int, context: Context):Pair<PdfDocument.Page,Float>{
            // pageIndex becomes the page number in PageInfo. PdfDocument allows one started page
            // at a time, so the caller must finish this page before starting the next.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageIndex).create()
            val page = document.startPage(pageInfo)
            page.canvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
            // The returned top is where content starts: the margin plus an extra 8f offset.
            val top = margin + SizeUtils.dp2px(8f)
            return Pair(page, top)
        }
        fun appendBitmapChunk(ref:Ref.ObjectRef<Bitmap?>, context: Context, width:Int, chunkHeightLimit:Int,paddingTop:Float,chunkBitmaps: MutableList<Bitmap>,bitmap:Bitmap,gap:Int){
                        val mergedBitmap = stackBitmaps(
                            context = context,
                            accum = ref.element,
                            newImage = bitmap,
                            width = width,
                            maxChunkHeight = chunkHeightLimit,
                            pad = paddingTop.toInt(),
                            gap = gap
                        )

                        // When the image no longer fits, the finished chunk is stored and a new
                        // one is started from this image alone. The chunk still open in ref is
                        // never added here, so the caller must add the last one itself.
                        if (mergedBitmap == null) {
                            // ref is null before the first image, so nothing is stored then.
                            ref.element.let { prev -> if (prev != null){chunkBitmaps.add(prev)} }
                            val freshBitmap = stackBitmaps(context, null, bitmap, width, chunkHeightLimit,pad = paddingTop.toInt(),gap = gap)
                            ref.element = freshBitmap

                        } else {
                            ref.element = mergedBitmap
                        }

        }
        // Returns null when the new image no longer fits below the accumulated chunk.
        fun stackBitmaps(
            context: Context,
            accum: Bitmap?,
            newImage: Bitmap,
            width: Int,
            maxChunkHeight: Int,
            pad:Int,
            gap: Int
        ): Bitmap? {
            val currentHeight = accum?.height ?: 0
            // The height limit is checked only once a chunk exists, so a first image taller than
            // maxChunkHeight still forms its own chunk. The trailing gap is not counted in the
            // check.
            if (accum != null && currentHeight + newImage.height > maxChunkHeight) return null

            // Only a fresh chunk gets the top pad. For example, pad 20, an image 100 high and gap
            // 10 give a 130 px bitmap with the image drawn at y=20.
            val baseHeight = if (accum == null) pad else 0
            val totalHeight = baseHeight + currentHeight + newImage.height + gap
            val merged = createBitmap(width, totalHeight)
            val canvas = Canvas(merged)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))

            if (accum != null) {
                // Both images are centred horizontally, so an image wider than width gets a
                // negative x and has its sides cut off.
                canvas.drawBitmap(accum, (width - accum.width).toFloat() / 2, 0F, paint)
            }
            canvas.drawBitmap(
                newImage,
                (width - newImage.width).toFloat() / 2,
                (if (accum == null) pad else currentHeight + gap).toFloat(),
                paint
            )
            return merged
        }
        fun createRichTextBlock(
            context: Context,
            contentString: String,
            backgroundColor: Int?,
            strokeColor: Int?,
            bgStyle: BlockBackGroundStyle,
            bgFrameStyle: BlockBackFrameStyle,
            excludeColorSet: HashSet<Int>,
            widthPx:Int
        ): View {
            val layoutId = R.layout.article_list_rv_item_uneditor
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            val areTextView = view.findViewById<AreTextView>(R.id.arTextView)
            areTextView.g(contentString)
            areTextView.excludeMaskColors = excludeColorSet

            val bgView = view.findViewById<BlockBackgroundView>(R.id.unEditorBg)
            // A stroke counts as a frame only when a background style is set. A background colour
            // alone is enough.
            val hasFrame = (strokeColor != null && bgStyle!= BlockBackGroundStyle.NOME) || backgroundColor != null
            // Padding is added only around a framed block, so unframed text sits flush with the
            // block edges.
            val paddingPx = if (hasFrame) SizeUtils.dp2px(5f) else 0
            val paddingVerticalPx = if (hasFrame) SizeUtils.dp2px(4f) else 0

            bgView.configure(
                bgStyle,
                bgFrameStyle,
                Util.resolveWarmColor(backgroundColor,context)?:0,
                strokeColor?.let { com.chinalwb.are.Util.o(context, it) },
                paddingPx,
                paddingVerticalPx,
                paddingVerticalPx,
                paddingPx,
                0f
            )

            val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            // UNSPECIFIED lets the view take its natural height for the exact width. The layout
            // call then sizes it so it can be drawn to a canvas without ever being attached to a
            // window.
            val footHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, footHeightSpec)
            view.layout(0, 0, widthPx, view.measuredHeight)
            return view
        }
        fun createLatexBlock(
            context: Context,
            contentString: String,
            contentColor:Int,
            backgroundColor: Int?,
            strokeColor: Int?,
            bgStyle: BlockBackGroundStyle,
            bgFrameStyle: BlockBackFrameStyle,
            textSize: Int,
            isCenter:Boolean,
            widthPx:Int
        ): View {
            val layoutId = R.layout.latex_list_rv_item_uneditor
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            val latexTextView = view.findViewById<LatexTextView>(R.id.latexTextView)

            latexTextView.gravity = if (isCenter) Gravity.CENTER else Gravity.START

            latexTextView.setTextColor(contentColor)
            latexTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())

            // The LaTeX is laid out to 90% of the width left after the offset. For example, 1000
            // px with a 20 px offset gives 882.
            val latexWidth = (widthPx - SizeUtils.dp2px(8f)) * 0.9f
            latexTextView.setLaTeX(contentString, latexWidth.roundToInt())

            val bgView = view.findViewById<BlockBackgroundView>(R.id.unEditorBg)
            val hasFrame = (strokeColor != null && bgStyle != BlockBackGroundStyle.NOME) || backgroundColor != null
            val paddingPx = if (hasFrame) SizeUtils.dp2px(5f) else 0
            val paddingVerticalPx = if (hasFrame) SizeUtils.dp2px(4f) else 0

            bgView.configure(
                bgStyle,
                bgFrameStyle,
                backgroundColor,
                strokeColor,
                paddingPx,
                paddingVerticalPx,
                paddingVerticalPx,
                paddingPx,
                0f
            )

            val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            view.layout(0, 0, widthPx, view.measuredHeight)
            return view
        }
        /**
         * 加载编辑器布局并写入内容，返回编辑器按给定参数生成的字符串。
         */
        fun measureEditorHeight(content: String, width: Int, height: Int, context: Context): String {
            val layoutId = R.layout.article_list_rv_item_editor
            // This inflated view is never attached. It only serves to produce the returned string.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            val editText = view.findViewById<AREditText>(R.id.arEditView)
            editText.c(content)
            return editText.f(width, height)
        }
        fun drawPageFooter(page:PdfDocument.Page,pageHeight:Float,contentTop:Float,footerHeight:Float,lineHeight:Int,
                                   context:Context,margin: Float,pageNum:String,timeStr: String?,footerText: String?)
        {
            // A null timeStr skips the header line and text. A null footerText skips the whole
            // footer.
            timeStr?.let {
                val canvas = page.canvas
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
                    textSize = SizeUtils.sp2px(12f).toFloat()
                    color = com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant)
                    textAlign = Paint.Align.LEFT
                }
                canvas.drawLine(
                    margin,
                    contentTop,
                    canvas.width - margin,
                    contentTop,
                    paint
                )

                var shownText = it
                val maxChars = 36
                // Text longer than 36 characters is cut to 36 and gets "...", so at most 39
                // characters are drawn.
                if (shownText.length > maxChars) {
                    shownText = shownText.take(maxChars) + "..."
                }
                val bounds = Rect()
                paint.getTextBounds(shownText, 0, shownText.length, bounds)
                // The text baseline sits half a text height above the header line, so the text
                // appears just above it.
                val textY = contentTop - bounds.height() / 2
                canvas.drawText(
                    shownText,
                    margin + SizeUtils.dp2px(8f),
                    textY.toFloat(),
                    paint
                )
            }
            footerText?.let {
                // withSave undoes the translate below, so later drawing on the page keeps page
                // coordinates.
                page.canvas.withSave {
                    val lineY = pageHeight - footerHeight
                    // From here on, y values are measured from the top of the footer area.
                    translate(0f, lineY)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
                        textSize = SizeUtils.sp2px(12f).toFloat()
                        color = com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant)
                        textAlign = Paint.Align.LEFT
                    }
                    drawLine(margin, lineHeight.toFloat(), width - margin, lineHeight.toFloat(), paint)

                    // 空文本时使用默认页脚文字，过长时截断并加省略号
                    val maxCharsInline = 36
                    var shown: String = it
                    // An empty footerText is replaced by the default footer string, while null
                    // skips the footer entirely.
                    if (it.isEmpty()) {
                        shown = StringUtils.getString(
                            R.string.export_bitmap_footer,
                            null
                        )
                    }
                    if (shown.length > maxCharsInline) {
                        shown = shown.substring(0, maxCharsInline) + "..."
                    }

                    // 测量文本高度：使用字体度量让绘制更精确（baseline 居中）
                    val fm = paint.fontMetrics
                    val textBounds = Rect()
                    paint.getTextBounds(shown, 0, shown.length, textBounds)
                    val textCenterY = lineHeight + textBounds.height() / 2


                    // This throws if the icon drawable cannot be loaded.
                    val shareEarTagDrawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_export_24dp
                    )!!.apply {
                        colorFilter = PorterDuffColorFilter(com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant), PorterDuff.Mode.SRC_IN)
                    }.toBitmap()

                    shareEarTagDrawable.let { bitmapEar ->

                        val src = Rect(0, 0, bitmapEar.width, bitmapEar.height)
                        val dx = margin.toInt()

                        val text2IconTop =
                            lineHeight+(textBounds.height() / 2 - abs(fm.top / 2f) + abs(fm.bottom) / 2f).toInt()
                        val text2IconBottom =
                            lineHeight+(textBounds.height() / 2 - abs(fm.top) / 2f + abs(fm.bottom) / 2f).toInt()

                        // The icon is centred on the same point as the text and moved down by a
                        // third of footerHeight, as the text is.
                        val destTop = text2IconTop - bitmapEar.height / 2 + (footerHeight / 3f).toInt()
                        val destBottom =
                            text2IconBottom + bitmapEar.height / 2 + (footerHeight / 3f).toInt()
                        val dst = Rect(
                            dx,
                            destTop,
                            dx + bitmapEar.width,
                            destBottom
                        )
                        val earPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                        drawBitmap(bitmapEar, src, dst, earPaint)
                    }

                    drawText(
                        shown,
                        (margin + shareEarTagDrawable.width + SizeUtils.dp2px(8f)),
                        (textCenterY + footerHeight / 3),
                        paint
                    )
                    paint.getTextBounds(pageNum, 0, pageNum.length, textBounds)

                    // this.width is the canvas width. The page number is right-aligned to end 8f
                    // inside the right margin.
                    val width = this.width - margin - textBounds.width() - SizeUtils.dp2px(8f)
                    val height = textCenterY + footerHeight / 3.toFloat()
                    drawText(pageNum, width, height, paint)
                }
            }

        }
    }

}
