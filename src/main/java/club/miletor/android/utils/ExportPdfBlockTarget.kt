/*
 * Draws one loaded image block into a shared PdfDocument once the image loader delivers the
 * bitmap, cutting it into slices across pages or shrinking it to fit, and paints its mask
 * rectangles over each slice. The cursor, the current page, the page index and the last heading
 * live in Ref holders shared with the caller, so page position and the open page carry on after
 * the callback returns. onSuccess sizes the image, then loops: it measures the room left on the
 * page, picks how far down the image this pass reaches, draws that slice with its masks, and
 * closes the page and opens the next with drawPageFooter, finishPage and startPdfPage whenever
 * more remains. collectMaskRects rescales stored mask rectangles from their layout size to the
 * drawn size, and is rerun whenever the drawn size changes.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.database.entitys.ArticleEntity
import coil3.Image
import coil3.target.Target
import coil3.toBitmap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json

/**
 * cursorY is the vertical drawing position on the current page; lastY is compared with it to tell
 * whether anything was drawn on the page since the caller last stored it; lastHeading holds the id
 * of the block that owns the current header and its heading text.
 */
class ExportPdfBlockTarget(
    private val pageWidth: Int,
    private val config: ExportData.ExportPdfConfig,
    private val pageHeight: Int,
    private val bottomMargin: Float,
    private val cursorY: Ref.FloatRef,
    private val lastY: Ref.FloatRef,
    private val pageRef: Ref.ObjectRef<PdfDocument.Page?>,
    private val topMargin: Float,
    private val textSize: Int,
    private val context: Context,
    private val leftMargin: Float,
    private val pageIndex: Ref.IntRef,
    private val document: PdfDocument,
    private val cornerRadius: Float,
    private val article: ArticleEntity,
    private val block: InterfaceBlockType,
    private val lastHeading: Ref.ObjectRef<Pair<Int, String>>,
    private val blockId: Int
) : Target {

    override fun onStart(placeholder: Image?) {}

    override fun onSuccess(result: Image) {
        val headerText = config.pageHeader
        val keepBlockWhole = config.isImageSplit
        val blockSpacing = config.blockPadding

        // 按长宽比计算绘制尺寸
        val bitmap = result.toBitmap()
        // An image narrower than the page keeps its own width unless isFullImage is set. The
        // height keeps the aspect ratio using integer division: 2000x1000 on a pageWidth of 500
        // gives 500x250.
        var drawWidth = if (bitmap.width <= pageWidth && !config.isFullImage) bitmap.width else pageWidth
        var drawHeight = bitmap.height * drawWidth / bitmap.width

        // 提取遮罩格式数据
        var maskList = collectMaskRects((block as ImageBlockData).maskJson, drawWidth, drawHeight)

        // drawnFromY is the top of the next slice in drawn-image coordinates; firstBlock stays
        // true until a pass has either forced a page or drawn into too little room.
        var drawnFromY = 0F
        var firstBlock = true

        do {
            // Room below the cursor, less bottom margin and block spacing. Example: pageHeight
            // 842, bottomMargin 40, cursor 700, spacing 10 gives r = 92.
            val r = pageHeight.toFloat() - bottomMargin - cursorY.element - blockSpacing
            val drawToY: Float
            // The rest of the image fits, so this pass finishes it.
            if (drawHeight.toFloat() - drawnFromY < r) {
                drawToY = drawHeight.toFloat()
            } else if (r >= blockSpacing && (keepBlockWhole || !firstBlock)) {
                // 在当前页剩余空间处折断
                drawToY = r + drawnFromY
            } else {
                // 空间不够，分页并且累计间距
                if (cursorY.element != lastY.element) {
                    // 新建页
                    ExportData.drawPageFooter(
                        pageRef.element!!,
                        pageHeight.toFloat(),
                        topMargin,
                        bottomMargin,
                        textSize,
                        context,
                        leftMargin,
                        (pageIndex.element + 1).toString(),
                        if (headerText != null) headerText.ifEmpty{
                            // With an empty pageHeader, the header is the article name alone when
                            // this block owns the header or no heading is recorded (negative id),
                            // else "heading ~ article name"; a null pageHeader passes no header at
                            // all.
                            if(lastHeading.element.first == blockId || lastHeading.element.first < 0){
                                article.articleName ?: ""
                            }else{
                                "${lastHeading.element.second} ~ ${article.articleName ?: ""}"
                            }
                        } else null,
                        footerText = config.pageFooting
                    )
                    document.finishPage(pageRef.element)
                    val pagePair = ExportData.startPdfPage(document, config.pagWidth, pageHeight, topMargin, ++pageIndex.element, context)
                    pageRef.element = pagePair.first
                    cursorY.element = pagePair.second.toFloat()
                    // The new page starts owned by this block, so its header shows only the
                    // article name.
                    lastHeading.element = Pair(blockId, article.articleName ?: "")
                    cursorY.element += blockSpacing
                    firstBlock = false
                    // continue jumps to the while test with drawnFromY unchanged, so the pass is
                    // retried with the fresh page's room.
                    continue
                }
                // Nothing was drawn since lastY, so a new page would not help; the slice is cut to
                // whatever room there is.
                drawToY = r + drawnFromY
                firstBlock = false
            }
            // When isImageSplit is false, the image is shrunk to the room instead of sliced, and
            // masks are rebuilt for the new size. Example: bitmap 1200x1800, drawToY 400 gives
            // drawHeight 400 and drawWidth 1200*400/1800 = 266. drawToY then equals drawHeight, so
            // this pass draws the whole image and the loop ends.
            if (!keepBlockWhole && !firstBlock && drawHeight.toFloat() > drawToY) {
                // 缩小图片以适应剩余空间
                drawHeight = drawToY.toInt()
                drawWidth = bitmap.width * drawHeight / bitmap.height
                maskList = collectMaskRects((block as ImageBlockData).maskJson, drawWidth, drawHeight)
            }
            // 继续绘图
            pageRef.element!!.canvas.save()
            // Centers the image within pageWidth, offset by leftMargin; the half-gap uses integer
            // division.
            pageRef.element!!.canvas.translate(leftMargin + ((pageWidth - drawWidth) / 2), cursorY.element)
            // The source rectangle maps the slice back to bitmap rows by scaling with
            // bitmap.height / drawHeight. Example: bitmap height 1000, drawHeight 250, slice
            // 0..100 reads rows 0..400 into a 100-high destination.
            pageRef.element!!.canvas.drawBitmap(
                bitmap,
                Rect(0, (bitmap.height * drawnFromY / drawHeight).toInt(), (bitmap.width), ((bitmap.height * drawToY / drawHeight)).toInt()),
                Rect(0, 0, drawWidth, (drawToY - drawnFromY).roundToInt()),
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )
            // 绘制遮罩矩形
            val canvas = pageRef.element!!.canvas
            val articleName = article.articleName
            val maskPaint = Paint().apply { isAntiAlias = true }
            // The slice in drawn-image coordinates, the same space collectMaskRects produces.
            val visibleRect = RectF(0F, drawnFromY, drawWidth.toFloat(), drawToY)
            for (maskData in maskList) {
                val t = RectF()
                // 区域相交检测
                if (visibleRect.intersects(maskData.first.left, maskData.first.top, maskData.first.right, maskData.first.bottom)) {
                    t.left = maskData.first.left
                    // Masks are clipped to the slice and shifted so the slice top is 0. Example:
                    // slice 100..300 and mask 50..150 give top 0 and bottom 50.
                    t.top = if (maskData.first.top >= drawnFromY) {
                        maskData.first.top - drawnFromY
                    }else{
                        0F
                    }
                    t.right = maskData.first.right
                    t.bottom = if (maskData.first.bottom <= drawToY) {
                        maskData.first.bottom - drawnFromY
                    }else{
                        drawToY - drawnFromY
                    }
                }
                val color = maskData.second!!
                maskPaint.color = color
                // imageBlockAllMaskSHow true makes every mask translucent (80), false makes all
                // opaque (255), null makes only colors listed in article.exclMaskColor
                // translucent.
                maskPaint.alpha = when (config.imageBlockAllMaskSHow) {
                    true -> 80
                    false -> 255
                    null -> if (article.exclMaskColor.any { it == color }) 80 else 255
                }
                canvas.drawRoundRect(t, cornerRadius, cornerRadius, maskPaint)
            }
            // Advances the cursor by the slice height, in page coordinates.
            cursorY.element += drawToY - drawnFromY
            pageRef.element!!.canvas.restore()
            // 图片未绘制完，换下一页
            if (drawToY < drawHeight) {
                // The image continues, so the page is closed and the next opened with the same
                // header rule before the next slice.
                ExportData.drawPageFooter(
                    pageRef.element!!,
                    pageHeight.toFloat(),
                    topMargin,
                    bottomMargin,
                    textSize,
                    context,
                    leftMargin,
                    (pageIndex.element + 1).toString(),
                    if (headerText != null) headerText.ifEmpty{ if (lastHeading.element.first == blockId || lastHeading.element.first < 0) { articleName ?: "" } else { "${lastHeading.element.second} ~ ${articleName ?: ""}" } } else null,
                    footerText = config.pageFooting
                )
                document.finishPage(pageRef.element)
                val pagePair = ExportData.startPdfPage(document, config.pagWidth, pageHeight, topMargin, ++pageIndex.element, context)
                pageRef.element = pagePair.first
                cursorY.element = pagePair.second.toFloat()
                lastHeading.element = Pair(blockId, articleName ?: "")
                cursorY.element += blockSpacing
            }
            // The next slice starts where this one ended.
            drawnFromY = drawToY
        } while (drawnFromY < drawHeight)
    }

    override fun onError(error: Image?) {}

    /**
     * Scales each mask from its stored layout size (fLowLayoutW x fLowLayoutH) to the drawn size.
     * Example: left 100 on layout width 1000 drawn at width 500 becomes 50. JSON that fails to
     * parse gives an empty list.
     */
    private fun collectMaskRects(maskJson: String, fFlowWidth: Int, fFlowHeight: Int): ArrayList<Pair<RectF, Int?>> {
        return arrayListOf<Pair<RectF, Int?>>().also {
            try {
                val maskList = Json.decodeFromString<List<ImageBlockMaskData>>(maskJson)
                // 按绘制尺寸换算遮罩区域
                for (maskData in maskList) {
                    try {
                        val tempRect = maskData.oneselfRect
                        val wLWidth = maskData.fLowLayoutW
                        val wLHeight = maskData.fLowLayoutH

                        it.add(
                            Pair(
                                RectF(
                                    ((tempRect.left * fFlowWidth / wLWidth)).toFloat(),
                                    ((tempRect.top * fFlowHeight / wLHeight)).toFloat(),
                                    ((tempRect.left * fFlowWidth / wLWidth) + (tempRect.width() * fFlowWidth / wLWidth)).toFloat(),
                                    ((tempRect.top * fFlowHeight / wLHeight) + (tempRect.height() * fFlowHeight / wLHeight)).toFloat()
                                ),
                                maskData.markColor
                            )
                        )
                    } catch (_: Exception) {
                        // A failing entry stops the scan; masks already added are kept.
                        break
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

}
