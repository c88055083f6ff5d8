package club.miletor.android.utils

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.view_holder.SeparatorView
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.Type
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chinalwb.are.mask_and_underline_style.a
import com.chinalwb.are.render.AreTextView
import com.hjq.shape.layout.ShapeConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.scilab.forge.jlatexmath.LatexTextView
import kotlin.math.max

abstract class ExportData {
    companion object {
        /**
         * Renders the articles with the given ids, in list order, into one PDF and writes it as a
         * new file inside the document tree at uri. Progress goes through model.setTips, and the
         * outcome is shown as a toast.
         */
        suspend fun exportPdf(
            applicationContext: Context,
            config: ExportPdfConfig,
            list: List<Long>,
            model: BaseViewModel,
            uri: Uri
        ) {
            model.setTips(StringUtils.getString(R.string.export_pdf_tips))
            // Starts at -1 so the first ++pageIndex yields 0, and the first printed page number is
            // "1".
            var pageIndex = -1
            var page: PdfDocument.Page? = null
            var currentY = 0f
            val pageWidth = config.pageWidth
            // A4 proportions
            val pageHeight = pageWidth * 297 / 210
            // The margin scales with page width relative to 2560 px but never drops below 24dp. At
            // 1dp = 1px, width 2560 gives 72, width 1000 gives 72000 / 2560 = 28, and width 600
            // gives 16, which is raised to 24.
            val horizontalMargin = max(
                (ConvertUtils.dp2px(72f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(24f).toFloat()
            )
            // The top margin uses the same scaling with a 48dp floor. At 1dp = 1px, width 1000
            // gives 21, which is raised to 48.
            val topMargin = max(
                (ConvertUtils.dp2px(56f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(48f).toFloat()
            )
            // Extra room below the content is reserved only when a footer is configured.
            val footerPadding = if (config.footer != null) ConvertUtils.dp2px(8f) else 0
            // footerPadding is added only to the floor, not to the scaled value. At 1dp = 1px with
            // a footer, the floor is 56, and the scaled term reaches 56 only at width 2560.
            val bottomMargin = max(
                (ConvertUtils.dp2px(56f) * pageWidth / 2560).toFloat(),
                ConvertUtils.dp2px(48f).toFloat() + footerPadding
            )
            // The margin is truncated to Int before doubling. At width 1000, a margin of 28.0
            // leaves contentWidth 944.
            val contentWidth = pageWidth - horizontalMargin.toInt() * 2
            val imageGap = ConvertUtils.dp2px(2f).toFloat()
            val pa = PdfDocument()
            // index and title of the article that opened the current page
            var pageStartArticle = Pair(-1, "")
            var currentArticle: ArticleEntity? = null
            var articleStartY = 0f
            // Filled from maskColor0 to maskColor29, 30 entries in that order.
            val maskList = ArrayList<Int>()
            // The palette is loaded only when masking or underlining everything. Otherwise the
            // list stays empty, and maskColor is read only when maskAll is true.
            if (config.maskAll == true || config.underlineAll == true) {
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor0)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor1)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor2)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor3)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor4)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor5)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor6)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor7)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor8)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor9)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor10)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor11)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor12)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor13)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor14)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor15)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor16)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor17)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor18)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor19)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor20)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor21)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor22)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor23)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor24)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor25)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor26)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor27)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor28)))
                maskList.add(com.chinalwb.are.Util.l(applicationContext, applicationContext.getColor(R.color.maskColor29)))
            }
            // A set for the per-block mask lookups; duplicate colours collapse into one entry.
            val maskColor = HashSet<Int>(maskList)
            // group id, group name, and whether the group heading is still to be printed
            var groupInfo: Triple<Long, String?, Boolean>? = null
            list.forEachIndexed { index, item ->
                model.setTips("$index/${list.size}")
                // Ids with no stored article are skipped, but index still counts them. Progress
                // and pageStartArticle therefore use positions in list, not the number of loaded
                // articles.
                val ad: ArticleEntity = model.cardRepository.getArticleById(item) ?: return@forEachIndexed
                val articleTitle = ad.title
                val groupId = ad.groupId
                val blockSpacing = config.blockSpacing
                val textSize = config.textSize
                if (config.showGroupTitle) {
                    // The group is looked up only when the group id changes. If the lookup returns
                    // null, groupInfo keeps the previous group, and no heading is added.
                    if (groupInfo?.first != groupId) {
                        val group = model.fmSystemRepository.getDocManagement(groupId, Type.Group)
                        if (group != null) {
                            groupInfo = Triple(group.id, group.name, true)
                        }
                    }
                }
                currentArticle = ad
                // In continuous mode one page is opened for the first loaded article and later
                // articles flow on after it. Otherwise every article opens a new page.
                if (config.continuous) {
                    if (page == null) {
                        // The pre-increment gives the first page index 0; footers print pageIndex
                        // + 1.
                        val firstPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                        page = firstPage.first
                        currentY = firstPage.second
                        pageStartArticle = Pair(index, articleTitle ?: "")
                        articleStartY = firstPage.second + blockSpacing
                    }
                } else {
                    val firstPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                    page = firstPage.first
                    currentY = firstPage.second
                    pageStartArticle = Pair(index, articleTitle ?: "")
                    articleStartY = firstPage.second + blockSpacing
                }
                // Audio blocks are removed before titles are inserted and before layout, so they
                // never take space.
                var blocks: List<InterfaceBlockType> = (ad.blocks ?: emptyList()).filter { it !is AudioBlockData }
                if (config.showBlockTitle) {
                    // put a styled title block in front of every block whose title is shown
                    blocks = blocks.flatMap { type ->
                        if (type is ArticleBlockData && type.showTitle && type.title.isNotEmpty()) {
                            // The spans cover the whole title, so "Intro" gives end 5. The size
                            // value is textSize.toInt() * 10000, so 16.5 gives 160000.
                            listOf(
                                ArticleBlockData(
                                    content = "${type.title}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.title.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.title.length},\"para\":-14935020}]<-->",
                                    backgroundColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else if (type is ImageBlockData && type.showTitle && type.title.isNotEmpty()) {
                            listOf(
                                ArticleBlockData(
                                    content = "${type.title}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.title.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.title.length},\"para\":-14935020}]<-->",
                                    backgroundColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else if (type is LaTexBlockData && type.showTitle && type.title.isNotEmpty()) {
                            listOf(
                                ArticleBlockData(
                                    content = "${type.title}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${type.title.length},\"para\":${textSize.toInt() * 10000}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${type.title.length},\"para\":-14935020}]<-->",
                                    backgroundColor = Color.parseColor("#EFEFEF")
                                ),
                                type
                            )
                        } else {
                            listOf(type)
                        }
                    }
                }
                val blockList = blocks.toMutableList()
                // The group heading goes to index 0, ahead of any title blocks. third is then set
                // to false so later articles in the same group do not repeat it.
                if (groupInfo?.third == true && !groupInfo?.second.isNullOrEmpty()) {
                    groupInfo?.second?.let { groupName ->
                        val groupText = "\u25c9 $groupName"
                        // The heading is two sizes below the body text: a textSize of 16 gives
                        // 140000, and 15.5 is first truncated to 15, giving 130000.
                        val groupTextSize = (textSize.toInt() - 2) * 10000
                        blockList.add(
                            0,
                            ArticleBlockData(
                                content = "$groupText<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":1,\"para\":$groupTextSize},{\"spanName\":\"FontSize\",\"start\":1,\"end\":${groupText.length},\"para\":$groupTextSize},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${groupText.length},\"para\":-14935020}]<-->"
                            )
                        )
                        groupInfo = groupInfo?.copy(third = false)
                    }
                }
                blockList.forEachIndexed { blockIndex, type ->
                    model.setTips("$index/${list.size}:$blockIndex")
                    // Spacing is added before every block, including the first block on a page.
                    currentY += config.blockSpacing
                    when (type) {
                        is ArticleBlockData -> {
                            // maskAll has three states: true masks the whole palette, false masks
                            // nothing, and null uses the article's own mask colours.
                            val maskSet = when (config.maskAll) {
                                true -> maskColor
                                false -> HashSet()
                                null -> ad.maskColors.toHashSet()
                            }
                            val view = createArticleView(
                                applicationContext, type.content, type.backgroundColor, type.frameColor,
                                type.backgroundStyle, type.frameStyle, maskSet, contentWidth
                            )
                            val availableHeight = pageHeight - bottomMargin
                            // The comparison is strict, so a view exactly filling the remaining
                            // space goes down the split path.
                            if (view.measuredHeight < availableHeight - currentY) {
                                // The canvas is moved so the view draws at (margin, currentY).
                                // Restoring it makes the next block start from an untranslated
                                // canvas.
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // split the text line by line across pages
                                val textView: TextView = view.findViewById<AreTextView>(R.id.arTextView)
                                // 8dp is held back below the last line of every split part.
                                var remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                var start = 0
                                var lastLine = -1
                                // The loop runs until the last layout line has been placed.
                                // lastLine is the last line handled, -1 before any.
                                while (lastLine + 1 < textView.layout.lineCount) {
                                    var line = textView.layout.getLineForVertical(remainingHeight.toInt())
                                    if (line < 0) {
                                        val header = config.header
                                        // The header is left out when config.header is null. When
                                        // it is empty, the article title is used, or "first title
                                        // - current title" when the page began in an earlier
                                        // article. Any other value is printed as given.
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                } else {
                                                    ad.title ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawHeaderFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.footer
                                        )
                                        // Header and footer are drawn before finishPage, because a
                                        // page's canvas cannot be drawn on once it is finished.
                                        // PdfDocument allows only one open page, so the page must
                                        // be finished before newPage starts the next one.
                                        pa.finishPage(page)
                                        val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        // From here on, the header range starts at the current
                                        // article.
                                        pageStartArticle = Pair(index, ad.title ?: "")
                                        currentY += config.blockSpacing
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        // line is negative here, so the loop condition still holds
                                        // and the lookup is retried on the fresh page.
                                        lastLine = line
                                    } else {
                                        val lineTop = textView.layout.getLineTop(line)
                                        if (textView.layout.a(line) + lineTop > remainingHeight) {
                                            // The line found at the vertical limit may only start
                                            // there. When its extent passes remainingHeight it is
                                            // left for the next page. If this drops line to -1,
                                            // not even the first candidate line fits on this page.
                                            line--
                                        }
                                        if (line >= 0) {
                                            val lineEnd = textView.layout.getLineEnd(line)
                                            val plainText = type.toPlainText()
                                            // A slice that ends on a newline is cut just before
                                            // it, so the part does not end in an empty line. For
                                            // example, a line "abc\n" ending at offset 4 gives end
                                            // 3.
                                            val end = if (plainText.getOrNull(lineEnd - 1) == '\n') lineEnd - 1 else lineEnd
                                            // start..end are character offsets into the laid-out
                                            // text. start moves to lineEnd after every page break,
                                            // so each page gets the next run of lines.
                                            val partText = subStyledText(type.content, start, end, applicationContext)
                                            val partMaskSet = when (config.maskAll) {
                                                true -> maskColor
                                                false -> HashSet()
                                                null -> ad.maskColors.toHashSet()
                                            }
                                            val partView = createArticleView(
                                                applicationContext, partText, type.backgroundColor, type.frameColor,
                                                type.backgroundStyle, type.frameStyle, partMaskSet, contentWidth
                                            )
                                            page!!.canvas.save()
                                            page!!.canvas.translate(horizontalMargin, currentY)
                                            partView.draw(page!!.canvas)
                                            page!!.canvas.restore()
                                            currentY += partView.measuredHeight
                                            if (line + 1 < textView.layout.lineCount) {
                                                val header = config.header
                                                val headerText = if (header != null) {
                                                    if (header.isEmpty()) {
                                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                            "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                        } else {
                                                            ad.title ?: ""
                                                        }
                                                    } else {
                                                        header
                                                    }
                                                } else {
                                                    null
                                                }
                                                drawHeaderFooter(
                                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                    headerText, config.footer
                                                )
                                                pa.finishPage(page)
                                                val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                                page = nextPage.first
                                                currentY = nextPage.second
                                                pageStartArticle = Pair(index, ad.title ?: "")
                                                currentY += config.blockSpacing
                                                // Remaining height is kept in the coordinates of the
                                                // full, unsplit layout. The position of line `line`
                                                // is added back, so the next getLineForVertical
                                                // lands past the lines already printed. For example,
                                                // if that position totals 900 and the fresh page
                                                // offers 1500, the next lookup is at 2400.
                                                remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f) +
                                                    (textView.layout.a(line) + textView.layout.getLineTop(line))
                                                // The next part begins right after the last line
                                                // printed on the closed page.
                                                start = lineEnd
                                            }
                                            lastLine = line
                                        } else {
                                            val header = config.header
                                            val headerText = if (header != null) {
                                                if (header.isEmpty()) {
                                                    if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                        "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                    } else {
                                                        ad.title ?: ""
                                                    }
                                                } else {
                                                    header
                                                }
                                            } else {
                                                null
                                            }
                                            drawHeaderFooter(
                                                page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                headerText, config.footer
                                            )
                                            pa.finishPage(page)
                                            val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                            page = nextPage.first
                                            currentY = nextPage.second
                                            pageStartArticle = Pair(index, ad.title ?: "")
                                            currentY += config.blockSpacing
                                            remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                            // line is -1 after the step back, so nothing was
                                            // printed and the next pass retries on the fresh page.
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
                            // The linked article may be missing, and the title is then left empty.
                            val linkedArticle = model.cardRepository.getArticleById(type.cardId)
                            withContext(Dispatchers.Main) {
                                view.findViewById<TextView>(R.id.title)?.apply {
                                    textSize = config.textSize
                                    text = linkedArticle?.title
                                }
                            }
                            // A height spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so the
                            // height wraps the content at the fixed content width.
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            // A block that does not fit is only moved to a new page, never split.
                            // It is drawn whole from the top of that page.
                            if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                val header = config.header
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} - ${ad.title ?: ""}"
                                        } else {
                                            ad.title ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawHeaderFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.footer
                                )
                                pa.finishPage(page)
                                val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                pageStartArticle = Pair(index, ad.title ?: "")
                                currentY += config.blockSpacing
                            }
                            page!!.canvas.save()
                            page!!.canvas.translate(horizontalMargin, currentY)
                            view.draw(page!!.canvas)
                            currentY += view.measuredHeight
                            page!!.canvas.restore()
                        }
                        is ImageBlockData -> {
                            // A path with no resolvable URI draws nothing; the block spacing was
                            // already added.
                            val imageUri = ImageSelectionUtil.getImageUri(type.path)
                            if (imageUri != null) {
                                val request = ImageRequest.Builder(applicationContext)
                                    .data(Uri.parse(imageUri))
                                    .target(onSuccess = { image ->
                                        val bitmap = image.toBitmap()
                                        val drawHeight = bitmap.height * contentWidth / bitmap.width.toFloat()
                                        if (pageHeight - bottomMargin - currentY < drawHeight) {
                                            val header = config.header
                                            val headerText = if (header != null) {
                                                if (header.isEmpty()) {
                                                    if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                        "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                    } else {
                                                        ad.title ?: ""
                                                    }
                                                } else {
                                                    header
                                                }
                                            } else {
                                                null
                                            }
                                            drawHeaderFooter(
                                                page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                headerText, config.footer
                                            )
                                            pa.finishPage(page)
                                            val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                            page = nextPage.first
                                            currentY = nextPage.second
                                            pageStartArticle = Pair(index, ad.title ?: "")
                                            currentY += config.blockSpacing
                                        }
                                        page!!.canvas.drawBitmap(
                                            bitmap,
                                            null,
                                            RectF(horizontalMargin, currentY, horizontalMargin + contentWidth, currentY + drawHeight),
                                            null
                                        )
                                        currentY += drawHeight + imageGap
                                    })
                                    .build()
                                // execute suspends until the request completes, so onSuccess has
                                // moved currentY before the next block is laid out. If loading
                                // fails, nothing is drawn and only the spacing already added
                                // remains.
                                SingletonImageLoader.get(applicationContext).execute(request)
                            }
                        }
                        is LinkBlockData -> {
                            val view = LayoutInflater.from(applicationContext)
                                .inflate(R.layout.link_simple_list_rv_item_uneditor, null)
                            val titleView = view.findViewById<TextView>(R.id.title)
                            titleView.textSize = config.textSize
                            // The link shows as "title(url)", or just the url when the title is
                            // empty.
                            titleView.text = if (type.title.isNotEmpty()) "${type.title}(${type.url})" else type.url
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                val header = config.header
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} ~ ${ad.title ?: ""}"
                                        } else {
                                            ad.title ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawHeaderFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.footer
                                )
                                pa.finishPage(page)
                                val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                pageStartArticle = Pair(index, ad.title ?: "")
                                currentY += config.blockSpacing
                            }
                            page!!.canvas.save()
                            page!!.canvas.translate(horizontalMargin, currentY)
                            view.draw(page!!.canvas)
                            currentY += view.measuredHeight
                            page!!.canvas.restore()
                        }
                        is OptionBlockData -> {
                            // decodeFromString throws on malformed JSON. This call is outside the
                            // try around the file writing, so the exception leaves exportPdf
                            // before any file is created.
                            val options = Json.decodeFromString<List<OptionsData>>(type.optionsJson).toMutableList()
                            // With a padding of 0, optionWidth equals contentWidth and the left
                            // edge equals horizontalMargin.
                            val optionPadding = 0f
                            options.forEachIndexed { optionIndex, option ->
                                when (option.type) {
                                    // Type 1 is drawn as text and type 2 as an image. Any other
                                    // type draws nothing.
                                    1 -> {
                                        val view = LayoutInflater.from(applicationContext).inflate(R.layout.option_text, null)
                                        view.findViewById<ShapeConstraintLayout>(R.id.bg).shapeDrawableBuilder
                                            .setStrokeSize(0).intoBackground()
                                        val textView = view.findViewById<TextView>(R.id.textView)
                                        textView.textSize = config.textSize
                                        // options are labelled A., B., C., ...
                                        textView.text = "${Char(optionIndex + 65)}. ${option.text}"
                                        val optionWidth = contentWidth - (optionPadding * 2f).toInt()
                                        view.measure(View.MeasureSpec.makeMeasureSpec(optionWidth, View.MeasureSpec.EXACTLY), 0)
                                        view.layout(0, 0, optionWidth, view.measuredHeight)
                                        if (pageHeight - bottomMargin - currentY < view.measuredHeight) {
                                            val header = config.header
                                            val headerText = if (header != null) {
                                                if (header.isEmpty()) {
                                                    if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                        "${pageStartArticle.second} ~ ${ad.title ?: ""}"
                                                    } else {
                                                        ad.title ?: ""
                                                    }
                                                } else {
                                                    header
                                                }
                                            } else {
                                                null
                                            }
                                            drawHeaderFooter(
                                                page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                headerText, config.footer
                                            )
                                            pa.finishPage(page)
                                            val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                            page = nextPage.first
                                            currentY = nextPage.second
                                            pageStartArticle = Pair(index, ad.title ?: "")
                                            currentY += config.blockSpacing
                                        }
                                        page!!.canvas.save()
                                        page!!.canvas.translate(horizontalMargin + optionPadding, currentY)
                                        view.draw(page!!.canvas)
                                        currentY += view.measuredHeight
                                        page!!.canvas.restore()
                                    }
                                    2 -> {
                                        val imageUri = ImageSelectionUtil.getImageUri(option.imagePath)
                                        if (imageUri != null) {
                                            val radius = SizeUtils.dp2px(4f).toFloat()
                                            val request = ImageRequest.Builder(applicationContext)
                                                .data(Uri.parse(imageUri))
                                                .target(onSuccess = { image ->
                                                    val bitmap = image.toBitmap()
                                                    val optionWidth = contentWidth - (optionPadding * 2f).toInt()
                                                    val drawHeight = bitmap.height * optionWidth / bitmap.width.toFloat()
                                                    if (pageHeight - bottomMargin - currentY < drawHeight) {
                                                        val header = config.header
                                                        val headerText = if (header != null) {
                                                            if (header.isEmpty()) {
                                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                                    "${pageStartArticle.second} ~ ${ad.title ?: ""}"
                                                                } else {
                                                                    ad.title ?: ""
                                                                }
                                                            } else {
                                                                header
                                                            }
                                                        } else {
                                                            null
                                                        }
                                                        drawHeaderFooter(
                                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                                            headerText, config.footer
                                                        )
                                                        pa.finishPage(page)
                                                        val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                                        page = nextPage.first
                                                        currentY = nextPage.second
                                                        pageStartArticle = Pair(index, ad.title ?: "")
                                                        currentY += config.blockSpacing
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
                            separatorView.setSeparatorStyle(type.style, com.chinalwb.are.Util.m(applicationContext, type.color))
                            view.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY), 0)
                            view.layout(0, 0, contentWidth, view.measuredHeight)
                            // Separators use >=, so an exact fit is still drawn on this page.
                            if (pageHeight - bottomMargin - currentY >= view.measuredHeight) {
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // a separator at a page break is dropped
                                val header = config.header
                                val headerText = if (header != null) {
                                    if (header.isEmpty()) {
                                        if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                            "${pageStartArticle.second} ~ ${ad.title ?: ""}"
                                        } else {
                                            ad.title ?: ""
                                        }
                                    } else {
                                        header
                                    }
                                } else {
                                    null
                                }
                                drawHeaderFooter(
                                    page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                    headerText, config.footer
                                )
                                pa.finishPage(page)
                                val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                page = nextPage.first
                                currentY = nextPage.second
                                // Unlike the other breaks, blockSpacing is not added after the new
                                // page. The next block still adds its own spacing first.
                                pageStartArticle = Pair(index, ad.title ?: "")
                            }
                        }
                        is LaTexBlockData -> {
                            val textColor = com.chinalwb.are.Util.o(applicationContext, type.textColor)
                            // An unresolved highlight colour becomes 0.
                            val highlightColor = Util.resolveColor(type.highlightColor, applicationContext) ?: 0
                            val backgroundColor = type.backgroundColor?.let { com.chinalwb.are.Util.o(applicationContext, it.toInt()) }
                            val view = createLatexView(
                                applicationContext, type.latex, textColor, highlightColor, backgroundColor,
                                type.backgroundStyle, type.frameStyle, type.fontSize, type.isBold, contentWidth
                            )
                            val availableHeight = pageHeight - bottomMargin
                            if (view.measuredHeight < availableHeight - currentY) {
                                page!!.canvas.save()
                                page!!.canvas.translate(horizontalMargin, currentY)
                                view.draw(page!!.canvas)
                                currentY += view.measuredHeight
                                page!!.canvas.restore()
                            } else {
                                // split the formula line by line across pages
                                val textView: TextView = view.findViewById<LatexTextView>(R.id.latexTextView)
                                var remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                var start = 0
                                var lastLine = -1
                                while (lastLine + 1 < textView.layout.lineCount) {
                                    var line = textView.layout.getLineForVertical(remainingHeight.toInt())
                                    if (line < 0) {
                                        val header = config.header
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                } else {
                                                    ad.title ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawHeaderFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.footer
                                        )
                                        pa.finishPage(page)
                                        val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.title ?: "")
                                        currentY += config.blockSpacing
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        lastLine = line
                                        // This skips the drawing step below; the retry uses the
                                        // fresh page's remaining height.
                                        continue
                                    }
                                    val lineTop = textView.layout.getLineTop(line)
                                    if (textView.layout.a(line) + lineTop > remainingHeight) {
                                        line--
                                    }
                                    if (line < 0) {
                                        val header = config.header
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                } else {
                                                    ad.title ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawHeaderFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.footer
                                        )
                                        pa.finishPage(page)
                                        val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.title ?: "")
                                        currentY += config.blockSpacing
                                        remainingHeight = availableHeight - currentY - ConvertUtils.dp2px(8f)
                                        lastLine = line
                                        // No line fits even after the step back, so the page is
                                        // closed and the lookup retried; the drawing below is
                                        // skipped.
                                        continue
                                    }
                                    val lineEnd = textView.layout.getLineEnd(line)
                                    // The layout offsets are applied to type.latex directly.
                                    // Unlike the article split, no trailing newline is trimmed.
                                    val partText = type.latex.substring(start, lineEnd)
                                    val partTextColor = com.chinalwb.are.Util.o(applicationContext, type.textColor)
                                    val partHighlightColor = Util.resolveColor(type.highlightColor, applicationContext) ?: 0
                                    val partBackgroundColor = type.backgroundColor?.let { com.chinalwb.are.Util.o(applicationContext, it.toInt()) }
                                    val partView = createLatexView(
                                        applicationContext, partText, partTextColor, partHighlightColor, partBackgroundColor,
                                        type.backgroundStyle, type.frameStyle, type.fontSize, type.isBold, contentWidth
                                    )
                                    page!!.canvas.save()
                                    page!!.canvas.translate(horizontalMargin, currentY)
                                    partView.draw(page!!.canvas)
                                    page!!.canvas.restore()
                                    currentY += partView.measuredHeight
                                    if (line + 1 < textView.layout.lineCount) {
                                        val header = config.header
                                        val headerText = if (header != null) {
                                            if (header.isEmpty()) {
                                                if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                                    "${pageStartArticle.second} - ${ad.title ?: ""}"
                                                } else {
                                                    ad.title ?: ""
                                                }
                                            } else {
                                                header
                                            }
                                        } else {
                                            null
                                        }
                                        drawHeaderFooter(
                                            page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                                            applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                                            headerText, config.footer
                                        )
                                        pa.finishPage(page)
                                        val nextPage = newPage(pa, config.pageWidth, pageHeight, topMargin, ++pageIndex, applicationContext)
                                        page = nextPage.first
                                        currentY = nextPage.second
                                        pageStartArticle = Pair(index, ad.title ?: "")
                                        currentY += config.blockSpacing
                                        // Same offset as in the article split: the next lookup is
                                        // made in the full formula layout, past the lines already
                                        // drawn.
                                        remainingHeight = textView.layout.a(line) + textView.layout.getLineTop(line) +
                                            (availableHeight - currentY - ConvertUtils.dp2px(8f))
                                        start = lineEnd
                                    }
                                    lastLine = line
                                }
                            }
                        }
                    }
                }
                // Without continuous, every article finishes its own last page here, so the next
                // article's newPage starts clean.
                if (!config.continuous) {
                    val header = config.header
                    val headerText = if (header != null) {
                        if (header.isEmpty()) {
                            if (pageStartArticle.first != index && pageStartArticle.first > -1) {
                                "${pageStartArticle.second} ~ ${ad.title ?: ""}"
                            } else {
                                ad.title ?: ""
                            }
                        } else {
                            header
                        }
                    } else {
                        null
                    }
                    drawHeaderFooter(
                        page!!, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                        applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                        headerText, config.footer
                    )
                    pa.finishPage(page)
                }
            }
            // With continuous, a single page is still open after the loop; it is finished here
            // after the last article.
            if (config.continuous) {
                val lastPage = page!!
                val header = config.header
                val headerText = if (header != null) {
                    if (header.isEmpty()) {
                        if (pageStartArticle.first != page!!.info.pageNumber && pageStartArticle.first > -1) {
                            "${pageStartArticle.second} ~ ${currentArticle?.title ?: ""}"
                        } else {
                            currentArticle?.title ?: ""
                        }
                    } else {
                        header
                    }
                } else {
                    null
                }
                drawHeaderFooter(
                    lastPage, pageHeight.toFloat(), topMargin, bottomMargin, footerPadding,
                    applicationContext, horizontalMargin, (pageIndex + 1).toString(),
                    headerText, config.footer
                )
                pa.finishPage(page)
            }
            // All pages are finished at this point; only writing the file remains.
            model.setTips(StringUtils.getString(R.string.export_pdf_write_tips))
            var nf: DocumentFile? = null
            try {
                // The !! is inside the try, so a uri that gives no tree ends in the failure toast.
                val f = DocumentFile.fromTreeUri(App.appContext, uri)!!
                val fileName = config.fileName
                val file = f.createFile(
                    "application/pdf",
                    if (fileName.length > 50) fileName.take(50) + "..." else fileName
                )
                if (file != null) {
                    nf = file
                    // Opened in "w" mode. If the resolver returns no stream, nothing is written.
                    App.appContext.contentResolver.openOutputStream(file.uri, "w")?.use {
                        pa.writeTo(it)
                        pa.close()
                    }
                }
            } catch (e: Exception) {
                // nf is set only after createFile succeeds. Deleting it on failure leaves no
                // partial PDF in the folder.
                nf?.delete()
                pa.close()
                // Tips are cleared on both the failure and the success path.
                model.setTips("")
                // Toasts are shown on the main dispatcher.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(R.string.export_pdf_failed)
                }
                return
            }
            pa.close()
            model.setTips("")
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(R.string.export_pdf_success)
            }
        }
    }
}
