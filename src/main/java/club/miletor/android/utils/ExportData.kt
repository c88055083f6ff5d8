/*
 * Turns an article's blocks into three export forms: a list of framed page bitmaps, one PDF
 * covering many articles, and plain text. For bitmaps, each block becomes a detached view at a
 * fixed width and is drawn into its own bitmap. These bitmaps are stacked into height-capped
 * chunks, and each chunk then gets padding, a footer and a page number. For the PDF, the open
 * page, a vertical cursor and a page counter are threaded through every block branch and the image
 * targets. A block that does not fit triggers drawPageFooter, finishPage and startPdfPage, in that
 * order. Text and LaTeX blocks taller than the room left are cut at layout line boundaries.
 */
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
import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.net.toUri
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.database.entitys.ArticleEntity
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.RoundedCornersTransformation
import com.hjq.shape.layout.ShapeConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.view_holder.SeparatorView
import club.miletor.android.database.entitys.Type
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.chinalwb.are.mask_and_underline_style.lineHeight
import com.chinalwb.are.resolveColorAttr
import kotlin.math.max
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Helpers that build export pages and bitmaps: they draw headers and footers, stack image chunks
// and render editor, rich text and LaTeX blocks.
//
// Builds shareable page images from an article's blocks and plain text from the same blocks. All
// members live in the companion, so callers use the class name directly.
abstract class ExportData {

    companion object {
        /**
         * 开始一个新的 PDF 页面并铺上卡片背景色，返回页面和内容区起始 top。
         */
        fun startPdfPage(document: PdfDocument, pageWidth: Int, pageHeight: Int, margin: Float, pageIndex: Int, context: Context):Pair<PdfDocument.Page,Float>{
            // PageInfo takes pageIndex as the page number. exportPdf passes ++pageIndex starting
            // from -1, so the first PDF page is 0 internally while the footer prints pageIndex +
            // 1.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageIndex).create()
            val page = document.startPage(pageInfo)
            // The fill comes first so that every block, header and footer drawn afterwards sits on
            // the card background colour. Anything drawn on the page before this line would be
            // painted over.
            page.canvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
            // Content begins 8dp below the given margin. exportPdf passes topMargin here and also
            // as drawPageFooter's contentTop, so the header rule sits 8dp above this point. The
            // first block lands one blockPadding lower still, because every block adds that
            // padding first.
            val top = margin + SizeUtils.dp2px(8f)
            return Pair(page, top)
        }
        /**
         * Adds one block image to the chunk held in ref.element. If the chunk cannot take the
         * image, the chunk is moved to chunkBitmaps and a new chunk holding only the image is
         * begun, with paddingTop above it. ref is written in both cases, so callers must read
         * ref.element back afterwards. Example with an 8000 px limit: a 7600 px chunk and a 500 px
         * image make stackBitmaps return null. The 7600 px chunk is flushed, and ref then holds
         * paddingTop + 500 + gap px.
         */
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

                        // Null comes back only when a chunk already exists and would grow past
                        // chunkHeightLimit; a missing chunk never produces null.
                        if (mergedBitmap == null) {
                            // In this branch the previous chunk is always present, because
                            // stackBitmaps only returns null when it was given a chunk. The null
                            // check just keeps the list free of nulls.
                            ref.element.let { prev -> if (prev != null){chunkBitmaps.add(prev)} }
                            // With a null accumulator stackBitmaps skips the height check, so the
                            // fresh chunk always exists, even when the image alone is taller than
                            // the limit.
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
            // Height already stacked, or 0 for a fresh chunk.
            val currentHeight = accum?.height ?: 0
            // The limit is checked only against an existing chunk and ignores the gap, so a first
            // image of any height is accepted. Example: accum 7600, new image 300 and limit 7856
            // give 7900 > 7856, so the caller gets null and starts a new chunk.
            if (accum != null && currentHeight + newImage.height > maxChunkHeight) return null

            // Only a fresh chunk gets the top pad. The pad then stays at the head of the chunk,
            // because later calls copy the whole old chunk to y 0.
            val baseHeight = if (accum == null) pad else 0
            // A fresh chunk ends with gap px of background under its image. A later image is drawn
            // gap below the old bottom and reaches the new bottom. Trace with pad 72 and gap 24: a
            // 300 px image gives 72 + 300 + 24 = 396, drawn at 72. A 200 px image then gives 396 +
            // 200 + 24 = 620, drawn at 420, so 48 px separate the two images.
            val totalHeight = baseHeight + currentHeight + newImage.height + gap
            val merged = createBitmap(width, totalHeight)
            val canvas = Canvas(merged)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Filled before drawing so the pad, the gaps and the side bands beside narrower images
            // all show the card colour instead of transparency.
            canvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))

            if (accum != null) {
                // Both bitmaps are centred horizontally. A narrower image gets equal side bands. A
                // wider one gets a negative x and is cropped equally on both sides.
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
        /**
         * Returns a detached, measured and laid-out read-only rich text view that can be drawn
         * straight onto a canvas. The width is fixed to widthPx and the height is left free, so
         * measuredHeight is the full text height. exportPdf compares that height with the room
         * left on the page. When the block is too tall, exportPdf reads the inner text view's
         * layout to cut the text by lines. excludeColorSet becomes the text view's excluded mask
         * colours.
         */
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
            AreTextView.setStyledText(areTextView, contentString)
            areTextView.excludeMaskColors = excludeColorSet

            val bgView = view.findViewById<BlockBackgroundView>(R.id.unEditorBg)
            // A block is framed when it has a stroke colour with a style other than NOME, or any
            // background colour. A stroke colour with style NOME and no background gives zero
            // padding.
            val hasFrame = (strokeColor != null && bgStyle!= BlockBackGroundStyle.NOME) || backgroundColor != null
            // Insets are converted from dp to px by SizeUtils, e.g. 15 and 12 px at density 3, and
            // are 0 for an unframed block.
            val paddingPx = if (hasFrame) SizeUtils.dp2px(5f) else 0
            val paddingVerticalPx = if (hasFrame) SizeUtils.dp2px(4f) else 0

            // The background colour goes through Util.resolveWarmColor and becomes 0 when that
            // yields null. The stroke colour index is mapped through getFontColor only when it is
            // present.
            bgView.configure(
                bgStyle,
                bgFrameStyle,
                Util.resolveWarmColor(backgroundColor,context)?:0,
                strokeColor?.let { com.chinalwb.are.Util.getFontColor(context, it) },
                paddingPx,
                paddingVerticalPx,
                paddingVerticalPx,
                paddingPx,
                0f
            )

            val widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
            val footHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // An EXACTLY width with an UNSPECIFIED height lets the view grow to its content.
            // layout must follow measure, because the view only gets the bounds it draws into from
            // layout.
            view.measure(widthSpec, footHeightSpec)
            view.layout(0, 0, widthPx, view.measuredHeight)
            return view
        }
        /**
         * The part start..end of a styled text ("text<--style-->[spans]<-->"): the text slice with
         * the spans that overlap it, cut to it and moved to start at 0.
         */
        @Suppress("UNUSED_PARAMETER")
        fun subStyledText(content: String, start: Int, end: Int, context: Context): String {
            // Everything before the style marker is the plain text; a string without the marker is
            // taken whole as text.
            val text = content.substringBefore("<--style-->")
            // Both ends are clamped into the text and to is never below from, so substring cannot
            // throw. Example on a 10-character text: start -3 and end 99 give 0..10, while start 8
            // and end 5 give 8..8, an empty slice.
            val from = start.coerceIn(0, text.length)
            val to = end.coerceIn(from, text.length)
            // The span list sits between the style marker and the closing marker. Missing markers
            // leave an empty string here, which then fails to decode.
            val json = content.substringAfter("<--style-->", "").substringBefore("<-->")
            // Any decode failure, including an empty or malformed list, yields no spans, so the
            // part comes back unstyled instead of throwing.
            val spans = runCatching {
                App.json.decodeFromString(ListSerializer(AREditText.SpanJson.serializer()), json)
            }.getOrDefault(emptyList())
            // Keeps spans that overlap the half-open range [from, to) and rebases them to the
            // slice. Example: text "Hello world", span 3..8, from 6 and to 11. Since 8 > 6 and 3 <
            // 11 the span stays, with start max(3, 6) - 6 = 0 and end min(8, 11) - 6 = 2.
            val partSpans = spans.filter { it.end > from && it.start < to }
                .map { it.copy(start = max(it.start, from) - from, end = minOf(it.end, to) - from) }
            // Rebuilt in the same text, marker, list and closing-marker shape, so the part can go
            // straight into createRichTextBlock.
            return text.substring(from, to) + "<--style-->" +
                App.json.encodeToString(ListSerializer(AREditText.SpanJson.serializer()), partSpans) + "<-->"
        }
        /**
         * Builds the same kind of detached, measured view as createRichTextBlock, but for a LaTeX
         * formula. Unlike the rich text block, the colours arrive already resolved and go to
         * configure as given, so a null backgroundColor stays null. textSize is applied in sp. The
         * formula is laid out at its own width, computed below, before the view is measured.
         */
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

            // The formula gets 90% of the width left after 8dp. Example: widthPx 2000 at density 3
            // gives (2000 - 24) * 0.9 = 1778.4, rounded to 1778.
            val latexWidth = (widthPx - SizeUtils.dp2px(8f)) * 0.9f
            latexTextView.setLaTeX(contentString, latexWidth.roundToInt())

            val bgView = view.findViewById<BlockBackgroundView>(R.id.unEditorBg)
            // Same frame rule and padding as the rich text block.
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
            // The view is inflated without a parent and is never measured or attached. Only the
            // editor's output string for the given width and height is used.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            val editText = view.findViewById<AREditText>(R.id.arEditView)
            editText.setFormattedText(content)
            return editText.getStyleString(width, height)
        }
        /**
         * Draws the header, when timeStr is not null, and the footer with its page number, when
         * footerText is not null, onto an open page; it must run before finishPage. exportPdf
         * passes the header text as timeStr, topMargin as contentTop, bottomMargin as footerHeight
         * and footerPadding as lineHeight. With those values the footer rule sits lineHeight px
         * below the top of the bottom margin.
         */
        fun drawPageFooter(page:PdfDocument.Page,pageHeight:Float,contentTop:Float,footerHeight:Float,lineHeight:Int,
                                   context:Context,margin: Float,pageNum:String,timeStr: String?,footerText: String?)
        {
            timeStr?.let {
                val canvas = page.canvas
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
                    textSize = SizeUtils.sp2px(12f).toFloat()
                    color = context.resolveColorAttr(R.attr.colorOnSurfaceVariant)
                    textAlign = Paint.Align.LEFT
                }
                // The header rule spans the page between the two margins at contentTop.
                canvas.drawLine(
                    margin,
                    contentTop,
                    canvas.width - margin,
                    contentTop,
                    paint
                )

                var shownText = it
                // Long header text is cut to 36 characters plus "...", so a 40-character title is
                // shown as 39 characters.
                val maxChars = 36
                if (shownText.length > maxChars) {
                    shownText = shownText.take(maxChars) + "..."
                }
                val bounds = Rect()
                paint.getTextBounds(shownText, 0, shownText.length, bounds)
                // Subtracting half the ink height of this string from contentTop puts the baseline
                // just above the rule, so the header text sits in the top margin.
                val textY = contentTop - bounds.height() / 2
                canvas.drawText(
                    shownText,
                    margin + SizeUtils.dp2px(8f),
                    textY.toFloat(),
                    paint
                )
            }
            footerText?.let {
                // withSave restores the canvas afterwards, so the translation below does not
                // affect anything else drawn on this page.
                page.canvas.withSave {
                    val lineY = pageHeight - footerHeight
                    // Moves the origin to the top of the bottom margin, and every footer y below
                    // is relative to it. Example: a 3620 px page with footerHeight 168 puts y 0 at
                    // 3452.
                    translate(0f, lineY)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
                        textSize = SizeUtils.sp2px(12f).toFloat()
                        color = context.resolveColorAttr(R.attr.colorOnSurfaceVariant)
                        textAlign = Paint.Align.LEFT
                    }
                    // Inside withSave the receiver is the canvas, so width here is the page canvas
                    // width.
                    drawLine(margin, lineHeight.toFloat(), width - margin, lineHeight.toFloat(), paint)

                    // 空文本时使用默认页脚文字，过长时截断并加省略号
                    val maxCharsInline = 36
                    var shown: String = it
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
                    // Integer halving of the text's bounds height: a 25 px tall string gives
                    // lineHeight + 12.
                    val textCenterY = lineHeight + textBounds.height() / 2


                    // The icon is tinted with the text colour and rasterized at its intrinsic
                    // size. The !! makes a missing drawable throw.
                    val shareEarTagDrawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_export_24dp
                    )!!.apply {
                        colorFilter = PorterDuffColorFilter(context.resolveColorAttr(R.attr.colorOnSurfaceVariant), PorterDuff.Mode.SRC_IN)
                    }.toBitmap()

                    shareEarTagDrawable.let { bitmapEar ->

                        val src = Rect(0, 0, bitmapEar.width, bitmapEar.height)
                        val dx = margin.toInt()

                        // The two offsets are the same expression, since abs(top / 2) equals
                        // abs(top) / 2. destTop and destBottom therefore differ only by the
                        // half-heights added and subtracted, giving the icon's own height, or one
                        // px less for an odd height. The icon is lowered by a third of
                        // footerHeight, the same shift the text gets.
                        val text2IconTop =
                            lineHeight+(textBounds.height() / 2 - abs(fm.top / 2f) + abs(fm.bottom) / 2f).toInt()
                        val text2IconBottom =
                            lineHeight+(textBounds.height() / 2 - abs(fm.top) / 2f + abs(fm.bottom) / 2f).toInt()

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

                    // The text starts 8dp right of the icon and shares the footerHeight / 3
                    // downward shift.
                    drawText(
                        shown,
                        (margin + shareEarTagDrawable.width + SizeUtils.dp2px(8f)),
                        (textCenterY + footerHeight / 3),
                        paint
                    )
                    // textBounds is reused, so from here on its width belongs to the page number
                    // string.
                    paint.getTextBounds(pageNum, 0, pageNum.length, textBounds)

                    // Right-aligns the page number with its right edge 8dp inside the margin.
                    // Example: canvas 2560, margin 216, a 40 px wide number and 8dp = 24 give x =
                    // 2280.
                    val width = this.width - margin - textBounds.width() - SizeUtils.dp2px(8f)
                    val height = textCenterY + footerHeight / 3.toFloat()
                    drawText(pageNum, width, height, paint)
                }
            }

        }

        /**
         * Returns one bitmap per chunk, each maxWidth wide. Blocks are rendered at maxWidth minus
         * two 20dp margins and stacked into chunks with blockSpacing between blocks and no gap
         * between option rows. Each chunk is then framed with padding, a rule, the export icon and
         * footer text, plus a page number when there is more than one page. It suspends for card
         * lookups and image loads, and throws IllegalStateException for a block type it does not
         * handle.
         */
        @SuppressLint("InflateParams")
        suspend fun exportBitmap(
            context: Context,
            article: ArticleEntity,
            viewModel: BaseViewModel,
            textSize: Float? = null,
            maxWidth: Int,
        ): List<Bitmap> {
            val horizontalMargin = SizeUtils.dp2px(20f)
            val contentPadding = SizeUtils.dp2px(24f).toFloat()
            val contentWidth = maxWidth - horizontalMargin * 2
            val maxBitmapHeight = 8000
            // The cap leaves room for the padding added above and below when framing. Example:
            // contentPadding 72 gives 8000 - 144 = 7856 per chunk. Framed pages thus stay near
            // 8000 px, although the check ignores the gap and a single block taller than the cap
            // is still accepted into a fresh chunk.
            val maxChunkHeight = maxBitmapHeight - (contentPadding * 2f).toInt()

            // The chunk being filled: null until the first block arrives, then replaced on every
            // append. The local appendBitmapChunk and the image targets reach it through Ref
            // copies.
            var mTempBitmap: Bitmap? = null
            val bitmaps = ArrayList<Bitmap>()
            var lastOptionImage: Bitmap? = null
            // The option label's paint, taken once from the option_image layout (ExportBitmapTargetTwo).
            val optionLabelPaint = Ref.ObjectRef<Paint?>()
            val blockSpacing = SizeUtils.dp2px(8f)
            val tempLayoutGap = SizeUtils.dp2px(2f).toFloat()

            // 将块图片拼接到当前分片中: the chunk still being filled is mTempBitmap; a full one goes to bitmaps
            fun appendBitmapChunk(
                context: Context,
                contentWidth: Int,
                maxChunkHeight: Int,
                contentPadding: Float,
                bitmaps: ArrayList<Bitmap>,
                bitmap: Bitmap,
                blockSpacing: Int
            ) {
                // The companion method works on a Ref, so the captured local is copied in and,
                // after the call, copied back. Without the copy-back the merged chunk would be
                // lost and the next block would stack onto the old one.
                val chunk = Ref.ObjectRef<Bitmap?>().also { it.element = mTempBitmap }
                ExportData.appendBitmapChunk(chunk, context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                mTempBitmap = chunk.element
            }

            //遍历笔记块，进行本地化转换并绘制
            for (blocksData in article.articleJson ?: emptyList()) {
                when (blocksData) {
                    is ArticleBlockData -> {
                        // Inflated with no parent, so the view is never attached; it is only
                        // measured, laid out and drawn into a bitmap.
                        val layoutView = LayoutInflater.from(context)
                            .inflate(R.layout.article_list_rv_item_uneditor, null)
                        layoutView.findViewById<AreTextView>(R.id.arTextView).apply {
                            AreTextView.setStyledText(this, blocksData.frontContent)
                            // The article's exclMaskColor list becomes this block's set of
                            // excluded mask colours.
                            excludeMaskColors = article.exclMaskColor.toHashSet()
                        }

                        //设置背景颜色+左右框线前景色
                        layoutView.findViewById<BlockBackgroundView>(R.id.unEditorBg).apply {
                            val mBlockBackgroundMargin =
                                if (blocksData.borderColor != null && blocksData.borderStyle != BlockBackgroundView.Companion.BlockBackGroundStyle.NOME || blocksData.backColor != null) {
                                    SizeUtils.dp2px(5f)
                                } else {
                                    0
                                }

                            val mBlockBackgroundPadding =
                                if (blocksData.borderColor != null && blocksData.borderStyle != BlockBackgroundView.Companion.BlockBackGroundStyle.NOME || blocksData.backColor != null) {
                                    SizeUtils.dp2px(4f)
                                } else {
                                    0
                                }
                            configure(
                                blocksData.borderStyle, blocksData.borderFrame,
                                Util.resolveWarmColor(blocksData.backColor, context) ?: 0,
                                blocksData.borderColor?.let {
                                    com.chinalwb.are.Util.getFontColor(context, it)
                                },
                                mBlockBackgroundMargin, mBlockBackgroundPadding, mBlockBackgroundPadding, mBlockBackgroundMargin,
                                0f
                            )
                        }

                        // 测量 View
                        layoutView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                contentWidth,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.UNSPECIFIED
                        )
                        // 布局 View
                        layoutView.layout(
                            0, 0, contentWidth,
                            layoutView.measuredHeight
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(contentWidth, layoutView.measuredHeight)
                        // The bitmap is filled with the card colour first, so transparent parts of
                        // the view match the page background once stacked and framed.
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                        layoutView.draw(cCanvas)

                        // Whole blocks are stacked with blockSpacing as the gap; a full chunk is
                        // flushed to bitmaps inside this call.
                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is LinkBlockData -> {
                        val linkTitleView = LayoutInflater.from(context)
                            .inflate(R.layout.link_simple_list_rv_item_uneditor, null)
                        // setTextSize(Float) takes sp; a null textSize keeps the size set by the
                        // layout.
                        linkTitleView.findViewById<TextView>(R.id.title).apply {
                            textSize?.let {
                                setTextSize(textSize)
                            }
                            // Shows "title(url)" when a title exists and the url alone otherwise,
                            // the same form exportTxt writes.
                            text = if (blocksData.title.isNotEmpty()) {
                                "${blocksData.title}(${blocksData.url})"
                            } else {
                                blocksData.url
                            }
                        }

                        // 测量 View
                        linkTitleView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                contentWidth,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.UNSPECIFIED
                        )
                        // 布局 View
                        linkTitleView.layout(
                            0, 0, contentWidth,
                            linkTitleView.measuredHeight
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(contentWidth, linkTitleView.measuredHeight)
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                        linkTitleView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)

                    }
                    is CardLinkBlockData -> {
                        val cardLinkView = LayoutInflater.from(context)
                            .inflate(R.layout.card_link_list_rv_item_uneditor, null)

                        // The card is fetched before switching threads; only the text view updates
                        // run inside withContext(Dispatchers.Main).
                        val card = viewModel.cardRepository.getArticleById(
                            blocksData.toCardId
                        )

                        withContext(Dispatchers.Main) {
                            cardLinkView.findViewById<TextView>(R.id.title).apply {
                                textSize?.let {
                                    setTextSize(it)
                                }
                                // The title shows exportTxt of the linked card, so its text
                                // content is shown rather than its name. A card that is not found
                                // gives null text.
                                text = card?.let { exportTxt(cardLinkView.context, it) }
                            }
                        }

                        // 测量 View
                        cardLinkView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                contentWidth,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.UNSPECIFIED
                        )
                        // 布局 View
                        cardLinkView.layout(
                            0, 0, contentWidth,
                            cardLinkView.measuredHeight
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(contentWidth, cardLinkView.measuredHeight)
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                        cardLinkView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is ImageBlockData -> {
                        // An image whose path cannot be resolved is skipped entirely, with no
                        // placeholder and no gap.
                        val path = ImageSelectionUtil.resolveImagePath(blocksData.imageName) ?: continue
                        // ExportBitmapTargetOne draws the image (no wider than contentWidth) with its
                        // masks and appends it to the chunk being filled. There is no error target, so a
                        // failed load drops the block.
                        val chunk = Ref.ObjectRef<Bitmap?>().also { it.element = mTempBitmap }
                        val imgRequest = ImageRequest.Builder(context).apply {
                            data(path.toUri())
                            target(ExportBitmapTargetOne(contentWidth, blocksData, SizeUtils.dp2px(4f).toFloat(), article, blockSpacing, chunk, context, maxChunkHeight, contentPadding, bitmaps))
                        }
                        // execute suspends until the load has finished and the target has run, so
                        // the chunk read back on the next line already includes the image.
                        SingletonImageLoader.get(context).execute(imgRequest.build())
                        mTempBitmap = chunk.element
                    }
                    is AudioBlockData -> {
                    }
                    is SeparatorBlockData -> {
                        val separatorView = LayoutInflater.from(context)
                            .inflate(R.layout.separator_list_rv_item_uneditor, null)

                        // 测量 View
                        separatorView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                contentWidth,
                                View.MeasureSpec.EXACTLY
                            ), View.MeasureSpec.UNSPECIFIED
                        )
                        // 布局 View
                        separatorView.layout(
                            0, 0, contentWidth,
                            separatorView.measuredHeight
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(contentWidth, separatorView.measuredHeight)
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                        separatorView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is LaTexBlockData -> {
                        val latexBitmap = createLatexBlock(
                            context, blocksData.formula, com.chinalwb.are.Util.getFontColor(context, blocksData.color),
                            Util.resolveWarmColor(blocksData.backColor, context),
                            blocksData.borderColor?.let {
                                com.chinalwb.are.Util.getFontColor(context, it)
                            },
                            blocksData.borderStyle, blocksData.borderFrame,
                            blocksData.fontSize, blocksData.center,
                            contentWidth
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(
                            contentWidth, latexBitmap.measuredHeight,
                        )
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                        latexBitmap.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is OptionBlockData -> {
                        // Options are decoded from JSON on each export, and malformed content
                        // throws out of exportBitmap. Type 1 is a text row and type 2 an image
                        // row; other types draw nothing.
                        Json.decodeFromString<List<OptionsData>>(blocksData.content)
                            .toMutableList()
                            .forEachIndexed { index, optionsData ->
                                if (optionsData.type == 1) {
                                    val optionTextView = LayoutInflater.from(context)
                                        .inflate(R.layout.option_text, null)

                                    optionTextView.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder.setStrokeSize(0).intoBackground()
                                    optionTextView.findViewById<TextView>(R.id.textView).apply {
                                        textSize?.let {
                                            setTextSize(textSize)
                                        }
                                        // index + 65 as a character gives the letter label, so
                                        // index 2 becomes "C. " followed by the option text.
                                        text = "${(index + 65).toChar()}. ${optionsData.text}"
                                    }

                                    // 测量 View
                                    optionTextView.measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            contentWidth,
                                            View.MeasureSpec.EXACTLY
                                        ), View.MeasureSpec.UNSPECIFIED
                                    )
                                    // 布局 View
                                    optionTextView.layout(
                                        0, 0, contentWidth,
                                        optionTextView.measuredHeight
                                    )

                                    // 将Viewbitmap
                                    val bitmap = createBitmap(contentWidth, optionTextView.measuredHeight)
                                    val cCanvas = Canvas(bitmap)
                                    cCanvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                                    optionTextView.draw(cCanvas)

                                    // Option rows are stacked with gap 0, so consecutive rows
                                    // touch; blockSpacing applies only between whole blocks.
                                    appendBitmapChunk(
                                        context, contentWidth,
                                        maxChunkHeight, contentPadding, bitmaps, bitmap, 0
                                    )
                                } else if (optionsData.type == 2) {
                                    // An unresolved image skips only this option. Later options
                                    // keep the letter of their own index, so one letter is then
                                    // missing.
                                    val path = ImageSelectionUtil.resolveImagePath(optionsData.imageName) ?: return@forEachIndexed
                                    // ExportBitmapTargetTwo draws the labelled row ("A.  " and the image,
                                    // fitted into the row's width) and appends it to the chunk being filled.
                                    val chunk = Ref.ObjectRef<Bitmap?>().also { it.element = mTempBitmap }
                                    val imgRequest = ImageRequest.Builder(context).apply {
                                        data(path.toUri())
                                        target(ExportBitmapTargetTwo(index, optionLabelPaint, context, contentWidth, maxChunkHeight, 0, chunk, contentPadding, bitmaps))
                                        // Row images get 4dp rounded corners from this
                                        // transformation before the target receives them.
                                        val radius = SizeUtils.dp2px(4f).toFloat()
                                        transformations(
                                            RoundedCornersTransformation(
                                                radius, radius,
                                                radius, radius
                                            )
                                        )
                                    }
                                    SingletonImageLoader.get(context).execute(imgRequest.build())
                                    mTempBitmap = chunk.element
                                }
                            }
                    }
                    else -> {
                        // Any block type not handled above aborts the whole export.
                        throw IllegalStateException()
                    }
                }
            }

            // The last, partly filled chunk lives only in mTempBitmap. Without this step the final
            // page would be missing.
            mTempBitmap?.let {
                bitmaps.add(it)
            }
            val result = ArrayList<Bitmap>()
            bitmaps.forEachIndexed { index, bitmap ->
                val exportBitmap = createBitmap(maxWidth, (contentPadding * 2f + bitmap.height).toInt())
                val canvas = Canvas(exportBitmap)

                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.strokeWidth = SizeUtils.dp2px(0.8f).toFloat()
                paint.textSize = SizeUtils.sp2px(12f).toFloat()
                paint.color = context.resolveColorAttr(R.attr.colorOnSurfaceVariant)
                paint.textAlign = Paint.Align.LEFT

                canvas.drawColor(context.resolveColorAttr(R.attr.colorCardBackground))
                val marginLeft = horizontalMargin.toFloat()
                // The chunk already starts with its own top pad, so it is drawn at y 0, shifted
                // right by the 20dp margin.
                canvas.drawBitmap(bitmap, marginLeft, 0f, paint)
                // Each chunk is recycled right after it is copied. The bitmaps list ends up
                // holding recycled bitmaps, and only result is returned.
                bitmap.recycle()
                // The rule sits 1.5 contentPadding above the bottom, e.g. 5144 - 108 = 5036 with
                // contentPadding 72.
                val lineY = canvas.height - contentPadding * 3f / 2f
                canvas.drawLine(marginLeft, lineY, (canvas.width - horizontalMargin).toFloat(), lineY, paint)

                //绘制底部描述区
                val bottomDesc = StringUtils.getString(R.string.export_bitmap_footer)
                val mTextMetrics = paint.fontMetrics
                val mDescBounds = Rect()
                paint.getTextBounds(bottomDesc, 0, bottomDesc.length, mDescBounds)
                val pen = App.instance.getDrawable(R.drawable.ic_export_24dp)!!.also {
                    it.setColorFilter(
                        PorterDuffColorFilter(
                            context.resolveColorAttr(R.attr.colorOnSurfaceVariant),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
                    .toBitmap()
                // The baseline is half a padding above the bottom edge, raised by half the text's
                // ink height, so the footer text sits between the rule and the edge.
                val descBaseline = canvas.height - contentPadding / 2f - mDescBounds.height() / 2
                // As in drawPageFooter, the top and bottom expressions are equal apart from the
                // half icon heights, so the icon keeps its own height and is placed around the
                // description text.
                val penTop = (abs(mTextMetrics.bottom) / 2f + (descBaseline - abs(mTextMetrics.top / 2f))).toInt() - pen.height / 2
                val penBottom = pen.height / 2 + (abs(mTextMetrics.bottom) / 2f + (descBaseline - abs(mTextMetrics.top) / 2f)).toInt()
                canvas.drawBitmap(
                    pen,
                    Rect(0, 0, pen.width, pen.height),
                    Rect(
                        SizeUtils.dp2px(8f) + horizontalMargin, penTop,
                        pen.width + SizeUtils.dp2px(8f) + horizontalMargin, penBottom
                    ),
                    Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                )
                // The text starts 28dp past the icon's left edge, which itself is 8dp inside the
                // margin, so the text clears the icon.
                canvas.drawText(
                    bottomDesc, SizeUtils.dp2px(8f) + marginLeft + SizeUtils.dp2px(28f), descBaseline, paint
                )

                //页码
                if (bitmaps.size > 1) {
                    val pageDesc = (index + 1).toString()
                    paint.getTextBounds(pageDesc, 0, pageDesc.length, mDescBounds)
                    // The number starts 16dp inside the right margin. Its baseline uses the
                    // number's own ink height, in the same way as the description.
                    canvas.drawText(
                        pageDesc, canvas.width - marginLeft - SizeUtils.dp2px(16f),
                        canvas.height - contentPadding / 2f - mDescBounds.height() / 2, paint
                    )
                }

                result.add(exportBitmap)
            }
            return result
        }

        /**
         * Flattens an article's blocks into text in block order. Only text, link, image, option
         * and LaTeX blocks can add anything, and card links, audio and separators add nothing.
         * Text blocks go through maskedPlainText with the article's exclMaskColor. Option and
         * image entries depend on file names found in the app's private files directory.
         */
        fun exportTxt(context: Context, article: ArticleEntity): String {
            // The value of the let block is the result. After all blocks, a line separator
            // followed by trailing whitespace at the very end becomes one separator. trimIndent
            // then removes common indentation and a blank first or last line.
            return article.articleJson.orEmpty().let { data ->
                val builder = StringBuilder()

                data.forEachIndexed { index, blockData ->
                    when (blockData::class) {
                        ArticleBlockData::class -> {
                            blockData as ArticleBlockData
                            builder.append(
                                com.chinalwb.are.Util.maskedPlainText(
                                    blockData.frontContent, article.exclMaskColor
                                )
                            )
                        }
                        LinkBlockData::class -> {
                            blockData as LinkBlockData
                            builder.append(
                                if (blockData.title.isNotEmpty()) {
                                    "${blockData.title}(${blockData.url})"
                                } else {
                                    blockData.url
                                }
                            )
                        }
                        // Card links add no text, so the exportTxt call that exportBitmap makes
                        // for a linked card never descends into further cards.
                        CardLinkBlockData::class -> {
                        }
                        ImageBlockData::class -> {
                            blockData as ImageBlockData
                                if (!blockData.remark.isNullOrEmpty()) {
                                    context.fileList().forEach {
                                        if (it.contains(blockData.imageName)) {
                                            if (!blockData.remark.isNullOrEmpty()) {
                                                builder.append(blockData.imageName)
                                            } else {
                                                blockData.remark
                                            }
                                        }
                                    }
                                } else {
                                    builder.append(blockData.remark.orEmpty())
                                }
                        }
                        AudioBlockData::class -> {
                            blockData as AudioBlockData
                        }
                        SeparatorBlockData::class -> {
                            blockData as SeparatorBlockData
                        }
                        OptionBlockData::class -> {
                            blockData as OptionBlockData
                            // Decoded with the explicit list serializer; malformed content throws
                            // out of exportTxt.
                            Json.decodeFromString(
                                ListSerializer(OptionsData.serializer()),
                                blockData.content
                            )
                                .forEachIndexed { index, optionsData ->
                                    if (optionsData.type == 1) {
                                        // Text options are written as "A. text", "B. text" and so
                                        // on, by their index in the decoded list.
                                        builder.append("${(index + 65).toChar()}. ${optionsData.text}")
                                    } else if (optionsData.type == 2) {
                                        // Image options write their letter and image name once for
                                        // each private file whose name contains imageName; with no
                                        // match they add nothing.
                                        context.fileList().forEach {
                                            if (it.contains(optionsData.imageName)) {
                                                builder.append(
                                                    "${(index + 65).toChar()}. ${optionsData.imageName}"
                                                )
                                            }
                                        }
                                    }
                                }
                        }
                        LaTexBlockData::class -> {
                            blockData as LaTexBlockData
                            builder.append(blockData.formula)
                        }
                        else -> {
                        }
                    }
                }

                // 将 StringBuilder 的内容转换为字符串，去除多余的换行符
                builder.toString()
                    .replace("(?i)${System.lineSeparator()}\\s*$".toRegex(), System.lineSeparator())
                    .trimIndent()
            }
        }

        /**
         * Renders the articles whose ids are in list, in list order, into one PdfDocument, and
         * writes it as a new file under the tree uri. Progress strings go to model.tipsState, and
         * a toast reports success or failure. A drawing error closes the document and is rethrown.
         * A write error deletes the partly created file and returns after the failure toast.
         * Articles that cannot be loaded are skipped.
         */
        suspend fun exportPdf(
            applicationContext: Context,
            config: ExportPdfConfig,
            list: List<Long>,
            model: BaseViewModel,
            uri: Uri
        ) {
            model.tipsState.value = StringUtils.getString(R.string.export_pdf_tips)
            // Starts at -1 so the first ++pageIndex yields 0; the footer prints pageIndex + 1.
            var pageIndex = -1
            // The one open page, shared by every block branch and the image targets; null until
            // the first startPdfPage.
            var page: PdfDocument.Page? = null
            // Vertical cursor in page pixels. On a fresh page it starts at topMargin + 8dp, and it
            // grows by blockPadding plus each block's drawn height.
            var currentY = 0f
            val pageWidth = config.pagWidth
            // A4 proportions
            val pageHeight = pageWidth * 297 / 210
            // The margin scales with page width from a 2560 px reference, but never falls below a
            // fixed minimum. At density 3, 72dp is 216 px, so a 2560 page uses 216 and a 1280 page
            // uses max(108, 72) = 108.
            val horizontalMargin = max(
                (ConvertUtils.dp2px(72f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(24f).toFloat()
            )
            val topMargin = max(
                (ConvertUtils.dp2px(56f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(48f).toFloat()
            )
            // Extra room kept only when a footer is printed. It is also passed as drawPageFooter's
            // lineHeight, which places the footer rule inside the bottom margin.
            val footerPadding = if (config.pageFooting != null) ConvertUtils.dp2px(8f) else 0
            // The footer room raises only the minimum. Example at density 3 with a footer on a
            // 2560 page: max(168, 144 + 24) = 168.
            val bottomMargin = max(
                (ConvertUtils.dp2px(56f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(48f).toFloat() + footerPadding
            )
            // The margin is truncated before doubling, so 2560 - 216 * 2 = 2128 px of content
            // width.
            val contentWidth = pageWidth - horizontalMargin.toInt() * 2
            val imageGap = ConvertUtils.dp2px(2f).toFloat()
            val pa = PdfDocument()
            // index and title of the article that opened the current page
            var pageStartArticle = Pair(-1, "")
            // The last article reached, kept so the final continuous page can build its header
            // after the loop ends.
            var currentArticle: ArticleEntity? = null
            var currentArticleIndex = -1
            var articleStartY = 0f
            val maskList = ArrayList<Int>()
            // Indexes of all 30 mask colours are collected only when either "all masks" flag is
            // true; otherwise maskColor stays empty.
            if (config.textBlockAllMaskSHow == true || config.imageBlockAllMaskSHow == true) {
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor0)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor1)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor2)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor3)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor4)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor5)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor6)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor7)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor8)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor9)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor10)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor11)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor12)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor13)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor14)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor15)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor16)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor17)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor18)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor19)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor20)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor21)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor22)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor23)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor24)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor25)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor26)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor27)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor28)))
                maskList.add(com.chinalwb.are.Util.getMaskColorIndex(applicationContext, applicationContext.getColor(R.color.maskColor29)))
            }
            // The "all masks" set, passed to text blocks when textBlockAllMaskSHow is true.
            val maskColor = HashSet<Int>(maskList)
            // group id, group name, and whether the group heading is still to be printed
            var groupInfo: Triple<Long, String?, Boolean>? = null
            try {
            list.forEachIndexed { index, item ->
                model.tipsState.value = "$index/${list.size}"
                // A missing article is skipped without starting a page, but its index still counts
                // in the progress text.
                val ad: ArticleEntity = model.cardRepository.getArticleById(item) ?: return@forEachIndexed
                val articleTitle = ad.articleName
                val groupId = ad.groupId
                val blockSpacing = config.blockPadding
                val textSize = config.blockTextSizeSp
                if (config.isGroupName) {
                    // The group is looked up only when the group id changes, so consecutive
                    // articles of one group print the heading once. A failed lookup keeps the old
                    // groupInfo. Because its id still differs, the next article looks the group up
                    // again.
                    if (groupInfo?.first != groupId) {
                        val group = model.fmSystemRepository.getManagementByType(groupId, Type.Group)
                        if (group != null) {
                            groupInfo = Triple(group.id, group.name, true)
                        }
                    }
                }
                currentArticle = ad
                currentArticleIndex = index
                // Continuous mode opens a page only for the first article and lets later articles
                // follow on the same page. Otherwise every article starts a new page, which relies
                // on the previous article having finished its page at the end of the loop body.
                if (config.isContinuous) {
                    if (page == null) {
                        val firstPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                        page = firstPage.first
                        currentY = firstPage.second
                        // The page records the article that opened it, for the joined header shown
                        // when a page spans articles.
                        pageStartArticle = Pair(index, articleTitle ?: "")
                        articleStartY = firstPage.second + blockSpacing
                    }
                } else {
                    val firstPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                    page = firstPage.first
                    currentY = firstPage.second
                    pageStartArticle = Pair(index, articleTitle ?: "")
                    articleStartY = firstPage.second + blockSpacing
                }
                // Audio blocks are removed before layout, so they take neither space nor
                // blockPadding.
                var blocks: List<InterfaceBlockType> = (ad.articleJson ?: emptyList()).filter { it !is AudioBlockData }
                if (config.isBackText) {
                    // put a styled title block in front of every block whose title is shown
                    blocks = blocks.flatMap { type ->
                        if (type is ArticleBlockData && type.reverseFlag && type.reverseContent.isNotEmpty()) {
                            // The inserted block's spans cover the whole title, with FontSize
                            // textSize * 10000 (14sp gives 140000) and a fixed ForegroundColor
                            // value. Only text, image and LaTeX blocks can get one.
                            listOf(
                                ArticleBlockData(
                                    frontContent = "${type.reverseContent}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":-14935020}]<-->",
                                    backColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else if (type is ImageBlockData && type.reverseFlag && type.reverseContent.isNotEmpty()) {
                            listOf(
                                ArticleBlockData(
                                    frontContent = "${type.reverseContent}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":-14935020}]<-->",
                                    backColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else if (type is LaTexBlockData && type.reverseFlag && type.reverseContent.isNotEmpty()) {
                            listOf(
                                ArticleBlockData(
                                    frontContent = "${type.reverseContent}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.reverseContent.length},\"para\":-14935020}]<-->",
                                    backColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else {
                            listOf(type)
                        }
                    }
                }
                // A mutable copy, so the group heading can be put in front.
                val blockList = blocks.toMutableList()
                // The heading goes in at index 0, before any title block. third is then set false,
                // so later articles of the same group skip it.
                if (groupInfo?.third == true && !groupInfo?.second.isNullOrEmpty()) {
                    groupInfo?.second?.let { groupName ->
                        val groupText = "\u25c9 $groupName"
                        // The heading is 2sp smaller than block text: 14sp gives 12 * 10000 =
                        // 120000. The first span covers the leading character and the second the
                        // rest, both at that size.
                        val groupTextSize = (textSize.toInt() - 2) * 10000
                        blockList.add(
                            0,
                            ArticleBlockData(
                                frontContent = "$groupText<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":1,\"para\":$groupTextSize},{\"spanName\":\"FontSize\",\"start\":1,\"end\":${groupText.length},\"para\":$groupTextSize},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${groupText.length},\"para\":-14935020}]<-->"
                            )
                        )
                        groupInfo = groupInfo?.copy(third = false)
                    }
                }
                blockList.forEachIndexed { blockIndex, type ->
                    model.tipsState.value = "$index/${list.size}:$blockIndex"
                    // Every block first adds blockPadding to the cursor, including one that later
                    // moves to a new page.
                    currentY += config.blockPadding
                    when (type) {
                        is ArticleBlockData -> {
                            // true uses every mask colour, false none, and null the article's own
                            // exclusion list.
                            val maskSet = when (config.textBlockAllMaskSHow) {
                                true -> maskColor
                                false -> HashSet()
                                null -> ad.exclMaskColor.toHashSet()
                            }
                            val view = createRichTextBlock(
                                applicationContext, type.frontContent, type.backColor, type.borderColor,
                                type.borderStyle, type.borderFrame, maskSet, contentWidth
                            )
                            // Blocks may use the page down to the top of the bottom margin.
                            val availableHeight = pageHeight - bottomMargin
                            // Strictly less: a block exactly as tall as the room left goes to the
                            // split path.
                            if (view.measuredHeight < availableHeight - currentY) {
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // split the text line by line across pages
                                val textView: TextView = view.findViewById<AreTextView>(R.id.arTextView)
                                // Room for text on this page, in the text layout's own
                                // coordinates, where y 0 is the top of the text; 8dp is held back.
                                var remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                var start = 0
                                var lastLine = -1
                                while (lastLine + 1 < textView.layout.lineCount) {
                                    // Finds the line at the bottom of the room, measured from the
                                    // top of the whole text.
                                    var line = textView.layout.getLineForVertical(remainingHeight.toInt())
                                    // With a negative line nothing is drawn: the page is closed,
                                    // and the loop retries with the room of the fresh page.
                                    if (line < 0) {
                                        val header = config.pageHeader
                                        // The header is left out when config.pageHeader is null. When
                                        // it is empty, the article title is used, or "first title
                                        // - current title" when the page began in an earlier
                                        // article. Any other value is printed as given.
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                } else {
                                                    ad.articleName ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        // The header and footer are drawn on the page being left,
                                        // with that page's own number.
                                        drawPageFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.pageFooting
                                        )
                                        // Header and footer are drawn before finishPage, because a
                                        // page's canvas cannot be drawn on once it is finished.
                                        // PdfDocument allows only one open page, so the page must
                                        // be finished before startPdfPage starts the next one.
                                        pa.finishPage(page)
                                        val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        // The new page is credited to the current article, so its
                                        // header shows only this title unless a later article
                                        // continues on it.
                                        pageStartArticle = Pair(index, ad.articleName ?: "")
                                        currentY += config.blockPadding
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        lastLine = line
                                    } else {
                                        val lineTop = textView.layout.getLineTop(line)
                                        // A line whose bottom passes the room is left for the next
                                        // page. Example: room 500 and a found line with top 480
                                        // and height 40 give 520 > 500, so the line before it is
                                        // the last one here.
                                        if (textView.layout.lineHeight(line) + lineTop > remainingHeight) {
                                            line--
                                        }
                                        if (line >= 0) {
                                            val lineEnd = textView.layout.getLineEnd(line)
                                            // Plain text of the block, used only to check for a
                                            // newline at the line end.
                                            val plainText = type.getArticleBlockText(false)
                                            // The layout's line end includes a paragraph's
                                            // newline; that newline is left out of the slice, so
                                            // the part does not end with it.
                                            val end = if (plainText.getOrNull(lineEnd - 1) == '\n') lineEnd - 1 else lineEnd
                                            // start is 0 for the first part and then the end
                                            // offset of the last drawn line, so each part begins
                                            // where the previous page stopped.
                                            val partText = subStyledText(type.frontContent, start, end, applicationContext)
                                            val partMaskSet = when (config.textBlockAllMaskSHow) {
                                                true -> maskColor
                                                false -> HashSet()
                                                null -> ad.exclMaskColor.toHashSet()
                                            }
                                            val partView = createRichTextBlock(
                                                applicationContext, partText, type.backColor, type.borderColor,
                                                type.borderStyle, type.borderFrame, partMaskSet, contentWidth
                                            )
                                            page!!.canvas.save()
                                            page!!.canvas.translate(horizontalMargin, currentY)
                                            partView.draw(page!!.canvas)
                                            page!!.canvas.restore()
                                            // The cursor moves by the part's own measured height,
                                            // which includes the frame padding again for every
                                            // part.
                                            currentY += partView.measuredHeight
                                            // More lines remain, so this page is closed now. The
                                            // final part of the block stays on its page with no
                                            // break.
                                            if (line + 1 < textView.layout.lineCount) {
                                                val header = config.pageHeader
                                                val headerText = if (header != null) {
                                                    if (header.isEmpty()) {
                                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                            "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                        } else {
                                                            ad.articleName ?: ""
                                                        }
                                                    } else {
                                                        header
                                                    }
                                                } else {
                                                    null
                                                }
                                                drawPageFooter(
                                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                    headerText, config.pageFooting
                                                )
                                                pa.finishPage(page)
                                                val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                                page = nextPage.first
                                                currentY = nextPage.second
                                                pageStartArticle = Pair(index, ad.articleName ?: "")
                                                currentY += config.blockPadding
                                                // Adds back the bottom of the last drawn line,
                                                // because getLineForVertical works in the full
                                                // text's coordinates. Example: a last line bottom of
                                                // 480 and 3000 px of fresh room give 3480, which
                                                // reaches the lines that fit on the new page.
                                                remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f) +
                                                    (textView.layout.lineHeight(line) + textView.layout.getLineTop(line))
                                                // The next part starts right after the last drawn
                                                // line.
                                                start = lineEnd
                                            }
                                            // The loop ends once lastLine reaches the final line
                                            // of the layout.
                                            lastLine = line
                                        } else {
                                            val header = config.pageHeader
                                            val headerText = if (header != null) {
                                                if (header.isEmpty()) {
                                                    if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                        "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                    } else {
                                                        ad.articleName ?: ""
                                                    }
                                                } else {
                                                    header
                                                }
                                            } else {
                                                null
                                            }
                                            drawPageFooter(
                                                page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                headerText, config.pageFooting
                                            )
                                            pa.finishPage(page)
                                            val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                            page = nextPage.first
                                            currentY = nextPage.second
                                            pageStartArticle = Pair(index, ad.articleName ?: "")
                                            currentY += config.blockPadding
                                            remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                            lastLine = line
                                        }
                                    }
                                }
                            }
                        }
                        is AudioBlockData -> {}
                        is CardLinkBlockData -> {
                            val view = LayoutInflater.from(applicationContext)
                                .inflate(R.layout.card_link_list_rv_item_uneditor, null)
                            // Here the title is the linked card's name, while exportBitmap shows
                            // the card's exported text.
                            val linkedArticle = model.cardRepository.getArticleById(type.toCardId)
                            // Only the text view changes run on the main thread; measuring and
                            // drawing below continue on the caller's dispatcher.
                            withContext(Dispatchers.Main) {
                                view.findViewById<TextView>(R.id.title)?.apply {
                                    this.textSize = config.blockTextSizeSp
                                    text = linkedArticle?.articleName
                                }
                            }
                            // A height spec of 0 is UNSPECIFIED with size 0, so the view takes its
                            // content height.
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            // A card link that does not fit moves whole to the next page; it is
                            // never split.
                            if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                val header = config.pageHeader
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                        } else {
                                            ad.articleName ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawPageFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.pageFooting
                                )
                                pa.finishPage(page)
                                val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                pageStartArticle = Pair(index, ad.articleName ?: "")
                                currentY += config.blockPadding
                            }
                            page!!.canvas.save()
                            page!!.canvas.translate(horizontalMargin, currentY)
                            view.draw(page!!.canvas)
                            currentY += view.measuredHeight
                            page!!.canvas.restore()
                        }
                        is ImageBlockData -> {
                            // An unresolved image is skipped, but the blockPadding already added
                            // to the cursor stays.
                            val imageUri = ImageSelectionUtil.resolveImagePath(type.imageName)
                            if (imageUri != null) {
                                // ExportPdfBlockTarget draws the image with its masks as the dialog's
                                // image settings say, splitting it across pages; the page, cursor,
                                // page number and page start it moves come back through these refs.
                                // articleStartY, where a fresh page's first block starts, tells it
                                // whether the page is still empty.
                                val cursorY = Ref.FloatRef().also { it.element = currentY }
                                val pageRef = Ref.ObjectRef<PdfDocument.Page?>().also { it.element = page }
                                val pageIndexRef = Ref.IntRef().also { it.element = pageIndex }
                                val lastHeading = Ref.ObjectRef<Pair<Int, String>>().also { it.element = pageStartArticle }
                                val request = ImageRequest.Builder(applicationContext)
                                    .data(Uri.parse(imageUri))
                                    .target(ExportPdfBlockTarget(
                                        contentWidth, config, pageHeight, bottomMargin, cursorY,
                                        Ref.FloatRef().also { it.element = articleStartY }, pageRef, topMargin, footerPadding,
                                        applicationContext, horizontalMargin, pageIndexRef, pa, SizeUtils.dp2px(4f).toFloat(),
                                        ad, type, lastHeading, index
                                    ))
                                    .build()
                                // execute suspends until the target has run, so the refs read
                                // below hold its final cursor, page, page number and page-start
                                // article.
                                SingletonImageLoader.get(applicationContext).execute(request)
                                currentY = cursorY.element
                                page = pageRef.element
                                pageIndex = pageIndexRef.element
                                pageStartArticle = lastHeading.element
                            }
                        }
                        is LinkBlockData -> {
                            val view = LayoutInflater.from(applicationContext)
                                .inflate(R.layout.link_simple_list_rv_item_uneditor, null)
                            val titleView = view.findViewById<TextView>(R.id.title)
                            titleView.textSize = config.blockTextSizeSp
                            titleView.text = if (type.title.isNotEmpty()) "${type.title}(${type.url})" else type.url
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                val header = config.pageHeader
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        // Same header rule as in the text split, but here the two
                                        // titles are joined with "~".
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} ~ ${ad.articleName ?: ""}"
                                        } else {
                                            ad.articleName ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawPageFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.pageFooting
                                )
                                pa.finishPage(page)
                                val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                pageStartArticle = Pair(index, ad.articleName ?: "")
                                currentY += config.blockPadding
                            }
                            page!!.canvas.save()
                            page!!.canvas.translate(horizontalMargin, currentY)
                            view.draw(page!!.canvas)
                            currentY += view.measuredHeight
                            page!!.canvas.restore()
                        }
                        is OptionBlockData -> {
                            // Malformed option JSON throws, reaches the catch below and closes the
                            // document.
                            val options = Json.decodeFromString<List<OptionsData>>(type.content).toMutableList()
                            // optionPadding is 0, so option rows use the full content width and
                            // start at the left margin.
                            val optionPadding = 0f
                            options.forEachIndexed { optionIndex, option ->
                                when (option.type) {
                                    1 -> {
                                        val view = LayoutInflater.from(applicationContext).inflate(R.layout.option_text, null)
                                        view.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder
                                            .setStrokeSize(0).intoBackground()
                                        val textView = view.findViewById<TextView>(R.id.textView)
                                        // The textSize property takes sp, matching
                                        // blockTextSizeSp.
                                        textView.textSize = config.blockTextSizeSp
                                        // options are labelled A., B., C., ...
                                        textView.text = "${Char(optionIndex + 65)}. ${option.text}"
                                        val optionWidth = contentWidth - (optionPadding * 2f).toInt()
                                        view.measure(View.MeasureSpec.makeMeasureSpec(optionWidth, View.MeasureSpec.EXACTLY), 0)
                                        view.layout(0, 0, optionWidth, view.measuredHeight)
                                        if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                            val header = config.pageHeader
                                            val headerText = if (header != null) {
                                                if (header.isEmpty()) {
                                                    if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                        "${pageStartArticle.second} ~ ${ad.articleName ?: ""}"
                                                    } else {
                                                        ad.articleName ?: ""
                                                    }
                                                } else {
                                                    header
                                                }
                                            } else {
                                                null
                                            }
                                            drawPageFooter(
                                                page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                headerText, config.pageFooting
                                            )
                                            pa.finishPage(page)
                                            val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                            page = nextPage.first
                                            currentY = nextPage.second
                                            pageStartArticle = Pair(index, ad.articleName ?: "")
                                            currentY += config.blockPadding
                                        }
                                        page!!.canvas.save()
                                        page!!.canvas.translate(horizontalMargin + optionPadding, currentY)
                                        view.draw(page!!.canvas)
                                        currentY += view.measuredHeight
                                        page!!.canvas.restore()
                                    }
                                    2 -> {
                                        val imageUri = ImageSelectionUtil.resolveImagePath(option.imageName)
                                        if (imageUri != null) {
                                            val radius = SizeUtils.dp2px(4f).toFloat()
                                            // The success callback writes page, pageIndex and
                                            // currentY directly, and adds imageGap after the
                                            // image. execute suspends until the callback has run,
                                            // so the next option sees the moved cursor. A failed
                                            // load draws nothing.
                                            val request = ImageRequest.Builder(applicationContext)
                                                .data(Uri.parse(imageUri))
                                                .target(onSuccess = { image ->
                                                    val bitmap = image.toBitmap()
                                                    val optionWidth = contentWidth - (optionPadding * 2f).toInt()
                                                    val drawHeight = bitmap.height * optionWidth / bitmap.width.toFloat()
                                                    if (pageHeight - bottomMargin - currentY < drawHeight) {
                                                        val header = config.pageHeader
                                                        val headerText = if (header != null) {
                                                            if (header.isEmpty()) {
                                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                                    "${pageStartArticle.second} ~ ${ad.articleName ?: ""}"
                                                                } else {
                                                                    ad.articleName ?: ""
                                                                }
                                                            } else {
                                                                header
                                                            }
                                                        } else {
                                                            null
                                                        }
                                                        drawPageFooter(
                                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                            headerText, config.pageFooting
                                                        )
                                                        pa.finishPage(page)
                                                        val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                                        page = nextPage.first
                                                        currentY = nextPage.second
                                                        pageStartArticle = Pair(index, ad.articleName ?: "")
                                                        currentY += config.blockPadding
                                                    }
                                                    val left = horizontalMargin + optionPadding
                                                    page!!.canvas.drawBitmap(
                                                        bitmap,
                                                        null,
                                                        RectF(left, currentY, left + optionWidth, currentY + drawHeight),
                                                        null
                                                    )
                                                    currentY += drawHeight + imageGap
                                                })
                                                .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                                                .build()
                                            SingletonImageLoader.get(applicationContext).execute(request)
                                        }
                                    }
                                }
                            }
                        }
                        is SeparatorBlockData -> {
                            val view = LayoutInflater.from(applicationContext)
                                .inflate(R.layout.separator_list_rv_item_uneditor, null)
                            val separatorView = view.findViewById<SeparatorView>(R.id.separatorView)
                            // The separator colour index goes through getMaskColor, whereas text
                            // colours use getFontColor.
                            separatorView.applyStyle(type.separatorStyle, com.chinalwb.are.Util.getMaskColor(applicationContext, type.separatorColor))
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            // Here an exact fit is enough, unlike text and LaTeX blocks, which
                            // need strictly more room.
                            if (pageHeight - bottomMargin - currentY >= view.measuredHeight) {
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // a separator at a page break is dropped
                                val header = config.pageHeader
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} ~ ${ad.articleName ?: ""}"
                                        } else {
                                            ad.articleName ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawPageFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.pageFooting
                                )
                                pa.finishPage(page)
                                val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                // Unlike other page breaks, no blockPadding is added here. The
                                // next block still adds its own padding from the page top.
                                pageStartArticle = Pair(index, ad.articleName ?: "")
                            }
                        }
                        is LaTexBlockData -> {
                            val textColor = com.chinalwb.are.Util.getFontColor(applicationContext, type.color)
                            // highlightColor falls back to 0 and goes in as createLatexBlock's
                            // background, so it is never null and this block always gets frame
                            // padding. The resolved border colour goes in as the stroke.
                            val highlightColor = Util.resolveWarmColor(type.backColor, applicationContext) ?: 0
                            val backgroundColor = type.borderColor?.let { com.chinalwb.are.Util.getFontColor(applicationContext, it.toInt()) }
                            val view = createLatexBlock(
                                applicationContext, type.formula, textColor, highlightColor, backgroundColor,
                                type.borderStyle, type.borderFrame, type.fontSize, type.center, contentWidth
                            )
                            val availableHeight = pageHeight - bottomMargin
                            // Same strict fit rule as text blocks.
                            if (view.measuredHeight < availableHeight - currentY) {
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // split the formula line by line across pages
                                val textView: TextView = view.findViewById<LatexTextView>(R.id.latexTextView)
                                // Room on this page in the formula layout's coordinates, with 8dp
                                // held back, as in the text split.
                                var remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                var start = 0
                                var lastLine = -1
                                while (lastLine + 1 < textView.layout.lineCount) {
                                    var line = textView.layout.getLineForVertical(remainingHeight.toInt())
                                    if (line < 0) {
                                        val header = config.pageHeader
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                } else {
                                                    ad.articleName ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawPageFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.pageFooting
                                        )
                                        pa.finishPage(page)
                                        val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.articleName ?: "")
                                        currentY += config.blockPadding
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        lastLine = line
                                        // continue skips the drawing below and re-enters the loop
                                        // with the fresh page's room.
                                        continue
                                    }
                                    val lineTop = textView.layout.getLineTop(line)
                                    if (textView.layout.lineHeight(line) + lineTop > remainingHeight) {
                                        line--
                                    }
                                    // line is negative only after the step down from 0, so nothing
                                    // of the formula is drawn yet, and it restarts on the fresh
                                    // page.
                                    if (line < 0) {
                                        val header = config.pageHeader
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                } else {
                                                    ad.articleName ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawPageFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.pageFooting
                                        )
                                        pa.finishPage(page)
                                        val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.articleName ?: "")
                                        currentY += config.blockPadding
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        lastLine = line
                                        continue
                                    }
                                    val lineEnd = textView.layout.getLineEnd(line)
                                    // The layout offsets are applied to type.formula directly.
                                    // Unlike the article split, no trailing newline is trimmed.
                                    val partText = type.formula.substring(start, lineEnd)
                                    val partTextColor = com.chinalwb.are.Util.getFontColor(applicationContext, type.color)
                                    val partHighlightColor = Util.resolveWarmColor(type.backColor, applicationContext) ?: 0
                                    val partBackgroundColor = type.borderColor?.let { com.chinalwb.are.Util.getFontColor(applicationContext, it.toInt()) }
                                    val partView = createLatexBlock(
                                        applicationContext, partText, partTextColor, partHighlightColor, partBackgroundColor,
                                        type.borderStyle, type.borderFrame, type.fontSize, type.center, contentWidth
                                    )
                                    page!!.canvas.save()
                                    page!!.canvas.translate(horizontalMargin, currentY)
                                    partView.draw(page!!.canvas)
                                    page!!.canvas.restore()
                                    // The cursor moves by the part's measured height, frame
                                    // padding included.
                                    currentY += partView.measuredHeight
                                    if (line + 1 < textView.layout.lineCount) {
                                        val header = config.pageHeader
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.articleName ?: ""}"
                                                } else {
                                                    ad.articleName ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawPageFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.pageFooting
                                        )
                                        pa.finishPage(page)
                                        val nextPage = startPdfPage(pa, config.pagWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.articleName ?: "")
                                        currentY += config.blockPadding
                                        // Same shift as the text split: the fresh room is offset
                                        // by the bottom of the last drawn line.
                                        remainingHeight = textView.layout.lineHeight(line) + textView.layout.getLineTop(line) +
                                            (availableHeight - currentY - ConvertUtils.dp2px(8f))
                                        // The next formula slice starts at this line's end offset.
                                        start = lineEnd
                                    }
                                    lastLine = line
                                }
                            }
                        }
                    }
                }
                // Without continuous, every article finishes its own last page here, so the next
                // article's startPdfPage starts clean.
                if (!config.isContinuous) {
                    // Same header rule, joined with "~", for the article's last page before it is
                    // finished.
                    val header = config.pageHeader
                    val headerText = if (header != null) {
                        if (header.isEmpty()) {
                            if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                "${pageStartArticle.second} ~ ${ad.articleName ?: ""}"
                            } else {
                                ad.articleName ?: ""
                            }
                        } else {
                            header
                        }
                    } else {
                        null
                    }
                    drawPageFooter(
                        page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                        applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                        headerText, config.pageFooting
                    )
                    pa.finishPage(page)
                }
            }
            // In continuous mode the single open page is finished once, after all articles, with a
            // header built from the last article reached.
            if (config.isContinuous && page != null) {
                val lastPage = page!!
                val header = config.pageHeader
                val headerText = if (header != null) {
                    if (header.isEmpty()) {
                        // currentArticleIndex stands in for the loop index, which is out of scope
                        // here.
                        if (pageStartArticle.first != currentArticleIndex && pageStartArticle.first > -1) {
                            "${pageStartArticle.second} ~ ${currentArticle?.articleName ?: ""}"
                        } else {
                            currentArticle?.articleName ?: ""
                        }
                    } else {
                        header
                    }
                } else {
                    null
                }
                drawPageFooter(
                    lastPage, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                    headerText, config.pageFooting
                )
                pa.finishPage(page)
            }
            } catch (e: Throwable) {
                // an open page has to be finished before the document can be closed
                runCatching { page?.let { pa.finishPage(it) } }
                // Closing releases the document, and e is rethrown so the caller sees the original
                // failure; nothing is written.
                pa.close()
                throw e
            }
            model.tipsState.value = StringUtils.getString(R.string.export_pdf_write_tips)
            var nf: DocumentFile? = null
            try {
                // !! makes an unusable tree uri throw, and the catch below turns that into the
                // failure toast.
                val f = DocumentFile.fromTreeUri(App.appContext, uri)!!
                val fileName = config.pdfName
                // Names longer than 50 characters are cut to 50 plus "...".
                val file = f.createFile(
                    "application/pdf",
                    if (fileName.length > 50) fileName.take(50) + "..." else fileName
                )
                if (file != null) {
                    nf = file
                    // Mode "w" writes the document. A null stream goes to the failure path, as a
                    // null file from createFile does.
                    App.appContext.contentResolver.openOutputStream(file.uri, "w")?.use {
                        pa.writeTo(it)
                        pa.close()
                    } ?: throw IllegalStateException()
                } else {
                    throw IllegalStateException()
                }
            } catch (e: Exception) {
                // A file that was created but not fully written is deleted.
                nf?.delete()
                pa.close()
                model.tipsState.value = ""
                // The progress text is cleared before the toast, which is shown on the main
                // thread.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.export_pdf_failed)
                }
                return
            }
            pa.close()
            model.tipsState.value = ""
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(R.string.export_pdf_success)
            }
        }
    }

    /**
     * Serializable settings for exportPdf. pdfName is transient, so it is not saved and comes back
     * as "". The default pagWidth of 2560 gives 3620 px pages. A null pageHeader hides the header,
     * and "" uses article titles. A null pageFooting hides the footer, page number and footer
     * room, and "" prints the default footer text. The mask flags mean true for all masks, false
     * for none, null for the article's list. exportPdf never reads isImageSplit and isFullImage
     * itself; they reach the image target inside the config.
     */
    @Serializable
    data class ExportPdfConfig(
        @Transient val pdfName: String = "",
        val pagWidth: Int = 2560,
        val blockPadding: Int = SizeUtils.dp2px(20f),
        val isContinuous: Boolean = false,
        val textBlockAllMaskSHow: Boolean? = null,
        val isImageSplit: Boolean = true,
        val imageBlockAllMaskSHow: Boolean? = null,
        val pageHeader: String? = "",
        val pageFooting: String? = "",
        val blockTextSizeSp: Float = 14f,
        val isBackText: Boolean = true,
        val isFullImage: Boolean = false,
        val isGroupName: Boolean = false,
    )
}
