package club.miletor.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.BlockBackgroundView
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.Util.toArgb
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.render.AreTextView
import com.hjq.shape.layout.ShapeConstraintLayout
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Builds shareable page images from an article's blocks and plain text from the same blocks. All
 * members live in the companion, so callers use the class name directly.
 */
abstract class ExportData {
    companion object {
        /**
         * Views are inflated with a null parent, so the root's layout params are dropped. Each
         * view is measured and laid out by hand before drawing.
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
            // Leaves horizontalMargin on each side of the final page. For example, maxWidth 1080
            // with a margin of 60 gives a contentWidth of 960.
            val contentWidth = maxWidth - horizontalMargin * 2
            // Each exported page is its chunk plus contentPadding above and below. Keeping chunks
            // under 8000 minus both paddings caps page height at 8000. With a padding of 72,
            // maxChunkHeight is 8000 - 144 = 7856.
            val maxBitmapHeight = 8000
            val maxChunkHeight = maxBitmapHeight - (contentPadding * 2f).toInt()

            var mTempBitmap: Bitmap? = null
            val bitmaps = ArrayList<Bitmap>()
            var lastOptionImage: Bitmap? = null
            val blockSpacing = SizeUtils.dp2px(8f)
            val tempLayoutGap = SizeUtils.dp2px(2f).toFloat()

            // 将块图片拼接到当前分片中
            fun appendBitmapChunk(
                context: Context,
                contentWidth: Int,
                maxChunkHeight: Int,
                contentPadding: Float,
                bitmaps: ArrayList<Bitmap>,
                bitmap: Bitmap,
                blockSpacing: Int
            ) {
                // The copy is mutable, so it can back a Canvas. With no current chunk, a strip of
                // blockSpacing height filled with the card background is used instead.
                val tempBitmap0 = mTempBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                    ?: createBitmap(contentWidth, blockSpacing, Bitmap.Config.ARGB_8888).also { it.eraseColor(com.chinalwb.are.a(context, R.attr.colorCardBackground)) }
                // The height check counts the new block plus one blockSpacing gap.
                val combinedHeight = tempBitmap0.height + bitmap.height + blockSpacing
                val canvasCache = Canvas(tempBitmap0.also {
                    it.eraseColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                })
                val bitmapCache = tempBitmap0
                // A block stays in the current chunk only when the total is below maxChunkHeight
                // and bitmaps already holds at least one page. While bitmaps is empty, the else
                // branch is always taken.
                if (combinedHeight < maxChunkHeight && bitmaps.size > 0) {
                    canvasCache.drawBitmap(bitmapCache, 0f, contentPadding, null)
                    // On this branch the incoming block bitmap is recycled, so callers must not
                    // touch it after the call.
                    bitmap.recycle()
                } else {
                    val result = ArrayList<Bitmap>()
                    // The copy has to be taken before bitmapCache is recycled on the next lines,
                    // because a recycled bitmap's pixels can no longer be read.
                    val copyBitmap = bitmapCache.copy(bitmapCache.config, true)
                    result.add(bitmapCache)
                    bitmapCache.recycle()
                    if (mTempBitmap != null) {
                        bitmaps.add(copyBitmap)
                    }

                    mTempBitmap?.recycle()
                    for (tempBitmap in result) {
                        canvasCache.drawBitmap(tempBitmap, 0f, tempBitmap0.height.toFloat(), null)
                        tempBitmap.recycle()
                    }
                }
            }

            //遍历笔记块，进行本地化转换并绘制
            for (blocksData in article.blocks ?: emptyList()) {
                when (blocksData) {
                    is ArticleBlockData -> {
                        val layoutView = LayoutInflater.from(context)
                            .inflate(R.layout.article_list_rv_item_uneditor, null)
                        layoutView.findViewById<AreTextView>(R.id.arTextView).apply {
                            g(blocksData.content)
                            setExcludeMaskColors(article.maskColors.toList())
                        }

                        //设置背景颜色+左右框线前景色
                        layoutView.findViewById<BlockBackgroundView>(R.id.unEditorBg).apply {
                            val mBlockBackgroundMargin =
                                if (blocksData.frameColor != null && blocksData.backgroundStyle != BlockBackgroundView.Companion.BlockBackGroundStyle.NOME || blocksData.backgroundColor != null) {
                                    SizeUtils.dp2px(5f)
                                } else {
                                    0
                                }

                            val mBlockBackgroundPadding =
                                if (blocksData.frameColor != null && blocksData.backgroundStyle != BlockBackgroundView.Companion.BlockBackGroundStyle.NOME || blocksData.backgroundColor != null) {
                                    SizeUtils.dp2px(4f)
                                } else {
                                    0
                                }
                            setBlockStyle(
                                blocksData.backgroundStyle, blocksData.frameStyle,
                                blocksData.backgroundColor.toArgb(context) ?: 0,
                                blocksData.frameColor?.let {
                                    com.chinalwb.are.Util.o(context, it)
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
                        // The width spec is EXACTLY contentWidth and the height spec UNSPECIFIED,
                        // so measuredHeight is the full content height and the bitmap holds the
                        // whole block without clipping.
                        val cCanvas = Canvas(bitmap)
                        // The card background is painted first so that transparent parts of the
                        // view match the page rather than staying see-through.
                        cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                        layoutView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is LinkBlockData -> {
                        val linkTitleView = LayoutInflater.from(context)
                            .inflate(R.layout.link_simple_list_rv_item_uneditor, null)
                        linkTitleView.findViewById<TextView>(R.id.title).apply {
                            // A null textSize keeps the size set in the layout.
                            textSize?.let {
                                setTextSize(textSize)
                            }
                            // This matches the text export format: "title(url)" when a title
                            // exists, otherwise the bare URL.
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
                        cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                        linkTitleView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)

                    }
                    is CardLinkBlockData -> {
                        val cardLinkView = LayoutInflater.from(context)
                            .inflate(R.layout.card_link_list_rv_item_uneditor, null)

                        // The DAO call runs on the caller's dispatcher. A missing card leaves the
                        // title text null, so an empty row is still drawn.
                        val card = viewModel.cardRepository.cardDao.getArticleByCardId(
                            blocksData.cardId
                        )

                        // Text is set on the main dispatcher, and measuring and drawing continue
                        // afterwards on the caller's dispatcher.
                        withContext(Dispatchers.Main) {
                            cardLinkView.findViewById<TextView>(R.id.title).apply {
                                textSize?.let {
                                    setTextSize(it)
                                }
                                // The linked card's own article is flattened through exportTxt, so
                                // card links render as that text.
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
                        cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                        cardLinkView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is ImageBlockData -> {
                        // Image blocks whose file path cannot be resolved are skipped entirely.
                        val path = ImageSelectionUtil.getImagePath(blocksData.fileName) ?: continue
                        val imgRequest = ImageRequest.Builder(context).apply {
                            data(path.toUri())
                            // The image is scaled to contentWidth while keeping its aspect ratio.
                            // A 1000×500 image at width 960 becomes 480 high, plus a gap above and
                            // below. There is no error target, so a failed load drops the block.
                            target(onSuccess = { image ->
                                val artworkBitmap = image.toBitmap()
                                val scaledHeight = (artworkBitmap.height * contentWidth.toFloat() / artworkBitmap.width).toInt()
                                val gap = tempLayoutGap.toInt()
                                val bitmap = createBitmap(contentWidth, scaledHeight + gap * 2)
                                val cCanvas = Canvas(bitmap)
                                cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                                cCanvas.drawBitmap(artworkBitmap, null, Rect(0, gap, contentWidth, gap + scaledHeight), null)
                                appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                            })
                        }
                        // execute suspends until the request completes, so the onSuccess target
                        // runs and the block is appended before the loop moves on. This keeps
                        // document order.
                        SingletonImageLoader.get(context).execute(imgRequest.build())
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
                        cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                        separatorView.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is LaTexBlockData -> {
                        // The returned view is already measured and laid out at contentWidth, so
                        // only drawing remains.
                        val latexBitmap = createLatexBlock(
                            context, blocksData.latex, com.chinalwb.are.Util.o(context, blocksData.textColor),
                            blocksData.backgroundColor.toArgb(context),
                            blocksData.frameColor?.let {
                                com.chinalwb.are.Util.o(context, it)
                            },
                            blocksData.backgroundStyle, blocksData.frameStyle,
                            blocksData.fontSize, blocksData.alignCenter,
                            contentWidth
                        )

                        // 将Viewbitmap
                        val bitmap = createBitmap(
                            contentWidth, latexBitmap.measuredHeight,
                        )
                        val cCanvas = Canvas(bitmap)
                        cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                        latexBitmap.draw(cCanvas)

                        appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                    }
                    is OptionBlockData -> {
                        // Malformed optionsJson throws here and aborts the whole export.
                        Json.decodeFromString<List<OptionsData>>(blocksData.optionsJson)
                            .toMutableList()
                            .forEachIndexed { index, optionsData ->
                                if (optionsData.type == 1) {
                                    val optionTextView = LayoutInflater.from(context)
                                        .inflate(R.layout.option_text, null)

                                    // The option's outline is removed so the row prints without a
                                    // border.
                                    optionTextView.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder.setStrokeSize(0).intoBackground()
                                    optionTextView.findViewById<TextView>(R.id.textView).apply {
                                        textSize?.let {
                                            setTextSize(textSize)
                                        }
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
                                    cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                                    optionTextView.draw(cCanvas)

                                    // Spacing 0 packs consecutive text options with no gap between
                                    // them.
                                    appendBitmapChunk(
                                        context, contentWidth,
                                        maxChunkHeight, contentPadding, bitmaps, bitmap, 0
                                    )
                                } else if (optionsData.type == 2) {
                                    // Returning from the lambda skips only this option, not the
                                    // rest of the block.
                                    val path = ImageSelectionUtil.getImagePath(optionsData.imageName) ?: return@forEachIndexed
                                    val imgRequest = ImageRequest.Builder(context).apply {
                                        data(path.toUri())
                                        // The baseline at -fontMetrics.top puts the label's top at
                                        // y = 0. The image starts just past the label's measured
                                        // width, and the row height equals the image height.
                                        target(onSuccess = { image ->
                                            val optionImage = image.toBitmap()
                                            lastOptionImage = optionImage
                                            val label = "${(index + 65).toChar()}. "
                                            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                            labelPaint.color = com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant)
                                            labelPaint.textSize = SizeUtils.sp2px(14f).toFloat()
                                            val bitmap = createBitmap(contentWidth, optionImage.height)
                                            val cCanvas = Canvas(bitmap)
                                            cCanvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                                            cCanvas.drawText(label, 0f, -labelPaint.fontMetrics.top, labelPaint)
                                            cCanvas.drawBitmap(optionImage, labelPaint.measureText(label), 0f, null)
                                            appendBitmapChunk(context, contentWidth, maxChunkHeight, contentPadding, bitmaps, bitmap, blockSpacing)
                                        })
                                        // The rounded corners are applied by the loader before
                                        // onSuccess receives the image.
                                        val radius = SizeUtils.dp2px(4f).toFloat()
                                        transformations(
                                            RoundedCornersTransformation(
                                                radius, radius,
                                                radius, radius
                                            )
                                        )
                                    }
                                    SingletonImageLoader.get(context).execute(imgRequest.build())
                                }
                            }
                    }
                    else -> {
                        // Any block type without a branch aborts the export. Audio blocks have an
                        // empty branch, so they are skipped instead.
                        throw IllegalStateException()
                    }
                }
            }

            // The chunk still being filled when the loop ends becomes the last page.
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
                paint.color = com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant)
                paint.textAlign = Paint.Align.LEFT

                canvas.drawColor(com.chinalwb.are.a(context, R.attr.colorCardBackground))
                val marginLeft = horizontalMargin.toFloat()
                canvas.drawBitmap(bitmap, marginLeft, 0f, paint)
                // Each chunk is recycled once drawn, so entries of bitmaps cannot be used after
                // this loop.
                bitmap.recycle()
                // The divider sits 1.5 paddings above the page bottom, which is half a padding
                // below the chunk. With height 1144 and padding 72 it lies at 1036.
                val lineY = canvas.height - contentPadding * 3f / 2f
                canvas.drawLine(marginLeft, lineY, (canvas.width - horizontalMargin).toFloat(), lineY, paint)

                //绘制底部描述区
                val bottomDesc = StringUtils.getString(R.string.export_bitmap_footer)
                val mTextMetrics = paint.fontMetrics
                val mDescBounds = Rect()
                paint.getTextBounds(bottomDesc, 0, bottomDesc.length, mDescBounds)
                // SRC_IN recolors the icon to the footer text color. A missing drawable throws on
                // !!.
                val pen = App.getInstance().getDrawable(R.drawable.ic_export_24dp)!!.also {
                    it.setColorFilter(
                        PorterDuffColorFilter(
                            com.chinalwb.are.a(context, R.attr.colorOnSurfaceVariant),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
                    .toBitmap()
                // The baseline lies half a padding above the bottom, lifted by half the text's
                // bounds height. With height 1144, padding 72 and bounds 30, that gives 1144 - 36
                // - 15 = 1093.
                val descBaseline = canvas.height - contentPadding / 2f - mDescBounds.height() / 2
                // Both edges are offset from the text's visual middle by half the icon height. The
                // destination rect therefore matches the icon's size (up to rounding) and is not
                // stretched vertically.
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
                // The text starts 28 units past the icon's left edge so it sits to the icon's
                // right.
                canvas.drawText(
                    bottomDesc, SizeUtils.dp2px(8f) + marginLeft + SizeUtils.dp2px(28f), descBaseline, paint
                )

                //页码
                if (bitmaps.size > 1) {
                    val pageDesc = (index + 1).toString()
                    paint.getTextBounds(pageDesc, 0, pageDesc.length, mDescBounds)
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
         * Renders the LaTeX source as plain text in a TextView, not as typeset math. The view
         * comes back measured and laid out at width, ready for draw.
         */
        fun createLatexBlock(
            context: Context,
            latex: String,
            textColor: Int,
            backgroundColor: Int?,
            frameColor: Int?,
            backgroundStyle: BlockBackgroundView.Companion.BlockBackGroundStyle?,
            frameStyle: BlockBackgroundView.Companion.BlockBackFrameStyle?,
            fontSize: Int,
            alignCenter: Boolean,
            width: Int,
        ): View {
            val latexView = TextView(context)
            latexView.text = latex
            latexView.setTextColor(textColor)
            // The TextView textSize setter takes scaled-pixel units, so fontSize is in sp.
            latexView.textSize = fontSize.toFloat()
            latexView.gravity = if (alignCenter) Gravity.CENTER_HORIZONTAL else Gravity.START
            // A null background leaves the view transparent.
            latexView.setBackgroundColor(backgroundColor ?: 0)

            // 测量 View
            latexView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.UNSPECIFIED
            )
            // 布局 View
            latexView.layout(0, 0, width, latexView.measuredHeight)
            return latexView
        }

        fun exportTxt(context: Context, article: ArticleEntity): String {
            // Null blocks give an empty string. Blocks are concatenated with no separator added
            // between them. At the end, trailing whitespace after a final line separator collapses
            // to one separator, and trimIndent then strips common indentation and blank first and
            // last lines.
            return article.blocks.orEmpty().let { data ->
                val builder = StringBuilder()

                data.forEachIndexed { index, blockData ->
                    when (blockData::class) {
                        ArticleBlockData::class -> {
                            blockData as ArticleBlockData
                            // The same mask colors passed to the bitmap export's AreTextView are
                            // applied here.
                            builder.append(
                                com.chinalwb.are.Util.f(
                                    blockData.content, Util.toColorList(article.maskColors)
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
                        // Card links contribute no text, so flattening a card at the bitmap export
                        // never recurses from here.
                        CardLinkBlockData::class -> {
                        }
                        ImageBlockData::class -> {
                            blockData as ImageBlockData
                            builder.append(
                                if (!blockData.caption.isNullOrEmpty()) {
                                    context.fileList().forEach {
                                        if (it.contains(blockData.fileName)) {
                                            if (!blockData.caption.isNullOrEmpty()) {
                                                builder.append(blockData.fileName)
                                            } else {
                                                blockData.caption
                                            }
                                        }
                                    }
                                } else {
                                    blockData.caption
                                }
                            )
                        }
                        AudioBlockData::class -> {
                            blockData as AudioBlockData
                        }
                        SeparatorBlockData::class -> {
                            blockData as SeparatorBlockData
                        }
                        OptionBlockData::class -> {
                            blockData as OptionBlockData
                            Json.decodeFromString(
                                ListSerializer(OptionsData.serializer()),
                                blockData.optionsJson
                            )
                                .forEachIndexed { index, optionsData ->
                                    if (optionsData.type == 1) {
                                        builder.append("${(index + 65).toChar()}. ${optionsData.text}")
                                    } else if (optionsData.type == 2) {
                                        // An image option is written only when some file in
                                        // context.fileList() has a name containing imageName. It
                                        // is written once for each such file.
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
                            // LaTeX is exported as its raw source string.
                            builder.append(blockData.latex)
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
    }
}
