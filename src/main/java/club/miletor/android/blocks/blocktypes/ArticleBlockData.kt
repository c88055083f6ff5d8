package club.miletor.android.blocks.blocktypes

import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 文本块: frontContent is the text, then "<--style-->", the span JSON and "<-->".
 */
@ExperimentalSerializationApi
data class ArticleBlockData(
    val reverseFlag: Boolean = false,
    val frontContent: String = "<--style-->[]<-->",
    val reverseContent: String = "",
    override val blockId: BlockId = BlockId(),
    val isTitleState: Boolean = false,
    val backColor: Int? = null,
    val borderColor: Int? = null,
    val borderStyle: BlockBackGroundStyle = BlockBackGroundStyle.NOME,
    val borderFrame: BlockBackFrameStyle = BlockBackFrameStyle.ALL,
    val anchorState: InterfaceBlockType.Companion.BlockArchState = InterfaceBlockType.Companion.BlockArchState.None,
    override val blockType: BlockType = BlockType.TYPE_TEXT,
    val showState: Int = -1,
    val textSizeFactor: Float = 1f,
    val multipleState: Boolean? = null,
    val articleId: Long? = null,
) : InterfaceBlockType {

    /** The text before the style marker, trimmed when [trim] is set. */
    fun getArticleBlockText(trim: Boolean): String {
        val text = frontContent.substringBefore("<--style-->")
        return if (trim) text.trim() else text
    }

    /** Image names, audio names and card ids that the text's FixedPoint spans point at. */
    val resourceIds: Triple<List<String>, List<String>, List<String>>
        get() {
            val images = ArrayList<String>()
            val audios = ArrayList<String>()
            val cards = ArrayList<String>()
            val spans = frontContent.substringAfter("<--style-->", "").substringBefore("<-->")
            runCatching { Json.parseToJsonElement(spans).jsonArray }.getOrNull()?.forEach { span ->
                val obj = span.jsonObject
                if (obj["spanName"]?.jsonPrimitive?.content != "FixedPoint") return@forEach
                val points = obj["fixedPointData"]?.jsonPrimitive?.content ?: return@forEach
                runCatching { Json.decodeFromString<List<FixedPointData>>(points) }.getOrNull()?.forEach {
                    when (it.type) {
                        FixedType.FIXED_TYPE_IMAGE -> images.add(it.secondParam)
                        FixedType.FIXED_TYPE_AUDIO -> audios.add(it.secondParam)
                        FixedType.FIXED_TYPE_CARD -> cards.add(it.secondParam)
                        else -> {}
                    }
                }
            }
            return Triple(images, audios, cards)
        }

    override suspend fun copyBlock(dirPath: String?, extra: Any?): InterfaceBlockType? = copy(blockId = BlockId())
}
