/*
 * Cuts image blocks into separate cards and records them as articles. The user's chosen regions
 * wait in excreteCards, each tagged with the position of its block. saveExcreteCard decodes each
 * tagged image and crops every region out of it. It moves the block's masks into each crop's own
 * coordinates and saves the crops and a cover image. It then inserts the articles through the
 * repository. maskState holds the mask on/off flag and colour, and excreteCards is cleared only
 * after a save succeeds.
 */
package club.miletor.android.blocks.imageblockutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import androidx.lifecycle.ViewModel

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import com.chinalwb.are.Util as AreUtil

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@ExperimentalSerializationApi
class MaskImageViewModel(
    private val repository: CardRepository
) : ViewModel() {
    /**
     * The first value is whether the mask is on, and the second is the chosen colour, or null for
     * none.
     */
    val maskState = MutableStateFlow<Pair<Boolean, Int?>>(false to null)
    /**
     * Regions waiting to be cut out; pos matches the first element of the pairs passed to
     * saveExcreteCard.
     */
    val excreteCards = MutableStateFlow<List<ExcreteCardData>>(emptyList())

    /**
     * Example: with the mask on, toggleMaskColor(0) gives true to null, so the mask stays on with
     * no colour.
     */
    fun toggleMaskColor(color: Int?) {
        val currentEnabled = maskState.value.first
        // When the mask is on, calling this with null turns it off. Any other call turns it on.
        // A colour value of zero becomes null.
        maskState.value = if (currentEnabled && color == null) {
            false to null
        } else {
            true to color?.takeIf { it != 0 }
        }
    }
    fun disableMask() {
        maskState.value = false to null
    }
    /**
     * Drops every region tagged with pos, so duplicates go too; an unknown pos leaves the list
     * unchanged.
     */
    fun removeExcreteCards(pos: Int) {
        excreteCards.value = excreteCards.value.filter { it.pos != pos }
    }

    /**
     * isRoot picks the mode: true makes one article holding all crops, false makes one article per
     * crop. newId is the groupId and multipleId for both modes. Any exception, failed file saves
     * included, returns false.
     */
    suspend fun saveExcreteCard(
        data: ArrayList<Pair<Int, ImageBlockData>>,
        rootId: Long,
        newId: Long,
        isRoot: Boolean,
        context: Context,
    ): Boolean =
        try {
            // In root mode only the first crop sets this; in the other mode each crop overwrites
            // it.
            var articleCover: String? = null
            val tempList = arrayListOf<ImageBlockData>()
            // Read on the IO dispatcher; if the article for rootId is missing, an empty set of
            // colours is used.
            val infArticleExclusiveMarkColor =  withContext(Dispatchers.IO) {
                repository.dao.findArticle(rootId)?.exclMaskColor ?: emptySet()
            }
            data.forEach { dataPair ->
                val excreteCard = excreteCards.value.filter { it.pos == dataPair.first }
                // A block with no pending regions is skipped before its file is decoded.
                if (excreteCard.isEmpty())
                    return@forEach
                val urlImg = ImageSelectionUtil.resolveImagePath(dataPair.second.imageName)
                val bitmapFactoryOptions = BitmapFactory.Options()
                // RGB_565 uses half the memory of ARGB_8888 but has no alpha channel.
                bitmapFactoryOptions.inPreferredConfig = if (App.isImageHdv)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
                // If decoding fails, reading the width throws, the catch runs and the call returns
                // false.
                val imgBitmap = BitmapFactory.decodeFile(urlImg, bitmapFactoryOptions)
                // 创建用于实际切割的数据
                val imgW = imgBitmap.width
                val imgH = imgBitmap.height
                // Root mode keeps list order, which becomes the order of images inside the single
                // article; the other mode inserts regions in reverse order.
                val excrete = if (isRoot) excreteCard else excreteCard.reversed()
                excrete.forEach {
                    // 超出图片范围的边界收回到图片内
                    val rect = with(it.excreteData.oneselfRect) {
                        // Layout coordinates are scaled to image pixels with integer maths,
                        // multiplying before dividing; e.g. left 100, layout width 360 and image
                        // width 1080 give 300. The edges are clamped to the image, so a region
                        // lying outside it gets a zero or negative size and createBitmap throws.
                        val cropLeft = left * imgW / it.excreteData.fLowLayoutW
                        val cropTop = top * imgH / it.excreteData.fLowLayoutH
                        Rect(
                            cropLeft.coerceAtLeast(0),
                            cropTop.coerceAtLeast(0),
                            (cropLeft + width() * imgW / it.excreteData.fLowLayoutW).coerceAtMost(imgW),
                            (cropTop + height() * imgH / it.excreteData.fLowLayoutH).coerceAtMost(imgH)
                        )
                    }
                    // 裁剪出此片段的图片
                    val cropBitmap = Bitmap.createBitmap(
                        imgBitmap, rect.left, rect.top, rect.width(), rect.height()
                    )
                    // 保存图片
                    val cropUrl = ImageSelectionUtil.saveBitmap(cropBitmap)
                        ?: throw Exception("拆卡图片保存失败")
                    // 处理蒙版数据
                    val articleSubExclusiveMarkData = ArrayList<ImageBlockMaskData>()
                    // 获取蒙版数据
                    val markDataList = Json.decodeFromString(
                        ListSerializer(ImageBlockMaskData.serializer()),
                        dataPair.second.maskJson
                    )
                    // 遍历蒙版数据
                    markDataList.forEach { markData ->
                        // 同原射击判定计算蒙版实际坐标
                        val eP = with (markData.oneselfRect) {
                            // Masks are scaled the same way as the region, but without clamping.
                            val markLeft = left * imgW / markData.fLowLayoutW
                            val markTop = top * imgH / markData.fLowLayoutH
                            Rect(
                                markLeft,
                                markTop,
                                markLeft + width() * imgW / markData.fLowLayoutW,
                                markTop + height() * imgH / markData.fLowLayoutH
                            )
                        }
                        // Only masks wholly inside the crop are kept; a mask that only overlaps
                        // its edge is dropped. The kept ones are shifted by the crop's top-left
                        // corner, and their layout size is set to the crop size. When the crop is
                        // later drawn at full size, the scale factor is then 1.
                        if (rect.contains(eP)) {
                            // 计算出此片段内蒙版的坐标
                            val markRect = Rect(
                                eP.left - rect.left,   // 修正左边
                                eP.top - rect.top,     // 修正上边
                                eP.right - rect.left,  // 修正右边
                                eP.bottom - rect.top   // 修正下边
                            )
                            // 保存片段内蒙版数据
                            articleSubExclusiveMarkData += ImageBlockMaskData(
                                maskId = markData.maskId,
                                markColor = AreUtil.getMaskColorIndex(context, markData.markColor),
                                fLowLayoutW = rect.width(),
                                fLowLayoutH = rect.height(),
                                oneselfRect = markRect
                            )
                        }
                    }
                    // An empty list still encodes to the JSON array "[]".
                    val articleSubExclusiveMarkDataJson =
                        Json.encodeToString(
                            ListSerializer(ImageBlockMaskData.serializer()),
                            articleSubExclusiveMarkData
                        )
                    // In root mode only the first crop gets a cover; in the other mode every crop
                    // gets its own.
                    if (!isRoot || articleCover == null) {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        // Crops wider than 720 pixels are scaled down to 720; e.g. width 1440
                        // gives scale 0.5, and narrower crops keep scale 1.
                        val scale = min(720 / cropBitmap.width.toFloat(), 1f)
                        // 封面缩放后高度不超过 960
                        val coverHeight: Number = if (scale < 1f) {
                            // coverHeight counts rows of the source, before scaling. Example at
                            // scale 0.5: height 1600 becomes 800 and is kept whole. Height 2400
                            // would become 1200, so only 960 / 0.5 = 1920 rows are taken, which
                            // scale to 960.
                            cropBitmap.height.takeIf { h -> h * scale <= 960f } ?: (960f / scale)
                        } else if (cropBitmap.height > 960f) {
                            960f
                        } else {
                            cropBitmap.height.toFloat()
                        }
                        // Scales with filtering, so the result is at most 720 wide and 960 tall.
                        val coverBitmap0 = Bitmap.createBitmap(
                            cropBitmap, 0, 0, cropBitmap.width,
                            coverHeight.toInt(),
                            Matrix().apply { postScale(scale, scale) }, true
                        )
                        // The scaled image is redrawn into a new bitmap that uses the crop's own
                        // config.
                        val coverBitmap = Bitmap.createBitmap(
                            coverBitmap0.width, coverBitmap0.height,
                            Util.getBitmapConfig(cropBitmap)
                        )
                        val canvas = Canvas(coverBitmap)
                        canvas.drawBitmap(coverBitmap0, 0f, 0f, paint)
                        var imageUrlCover = ImageSelectionUtil.saveBitmap(coverBitmap)
                            ?: throw Exception("卡片封面保存失败")
                        // The cover is replaced by a copy with the kept masks drawn in the
                        // article's exclusive colours.
                        if (articleSubExclusiveMarkData.isNotEmpty()) // 依次绘制蒙版
                            imageUrlCover = Util.saveMaskedImageFile(
                                imagePath = imageUrlCover,
                                maskData = articleSubExclusiveMarkDataJson,
                                color =  infArticleExclusiveMarkColor
                            ) ?: throw Exception("卡片封面保存失败")
                        articleCover = imageUrlCover
                    }
                    // Guard for the root case, where later crops reuse the first crop's cover.
                    if (articleCover == null)
                        throw Exception("卡片封面保存失败")
                    if (isRoot) {// 卡片是根的情况
                        // 稍后保存，构建文章数据
                        tempList += ImageBlockData(
                            imageName = cropUrl,
                            maskJson = articleSubExclusiveMarkDataJson
                        )
                    } else {
                        // 构建文章数据
                        val articleJson = arrayListOf(
                            ImageBlockData(
                                imageName = cropUrl,
                                maskJson = articleSubExclusiveMarkDataJson
                            )
                        )
                        // buildCardResource supplies the text, image names and audio names stored
                        // with the article.
                        val articleData = buildCardResource(articleJson, titleFlag = false)
                        // 写入数据库
                        withContext(Dispatchers.IO) {
                            // Each crop becomes its own article in group newId, with order 0.
                            repository.insertArticle(
                                articleEntity = ArticleEntity(
                                    articleJson = articleJson,
                                    articleCover = articleCover ?: throw Exception("卡片封面保存失败"),
                                    articleText = articleData.text,
                                    articleImage = articleData.imageNames,
                                    articleAudio = articleData.audioNames,
                                    exclMaskColor = infArticleExclusiveMarkColor,
                                    groupId = newId, order = 0
                                ), multipleId = newId, targetOrder = null
                            )
                        }
                    }
                }
            }
            // If no crop was made, articleCover is still null, so the insert throws and the call
            // returns false.
            if (isRoot) {
                // 构建文章数据
                val articleRootData = buildCardResource(tempList, titleFlag = false)
                // 写入数据库
                withContext(Dispatchers.IO) {
                    // One article holds all crops in tempList, with the first crop's cover.
                    repository.insertArticle(
                        articleEntity = ArticleEntity(
                            articleJson = tempList,
                            articleCover = articleCover ?: throw Exception("卡片封面保存失败"),
                            articleText = articleRootData.text,
                            articleImage = articleRootData.imageNames,
                            articleAudio = articleRootData.audioNames,
                            exclMaskColor = infArticleExclusiveMarkColor,
                            groupId = newId, order = 0
                        ), multipleId = newId, targetOrder = null
                    )
                }
            }
            // Cleared only on success; a failed save leaves the regions in place so they can be
            // tried again.
            excreteCards.value = emptyList()
            true
        } catch (e: Exception) {
            // The exception is dropped. Files already saved and, in the other mode, articles
            // already inserted stay as they are.
            false
        }

    /**
     * pos ties a region to a block position. excreteData gives the region's rectangle in layout
     * coordinates and the size of that layout.
     */
    data class ExcreteCardData(
        val pos: Int,
        val excreteData: ImageBlockMaskData
    )
}
