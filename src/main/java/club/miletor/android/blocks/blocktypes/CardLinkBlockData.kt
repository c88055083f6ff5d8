/*
 * A block that links to another card through toCardId. The short constructor fills TYPE_CARD_LINK,
 * showState -1, text size 1f, and null for toCardIdName and multipleState.
 */
package club.miletor.android.blocks.blocktypes

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
data class CardLinkBlockData(
    val linkName: String,
    val toCardId: Long,
    @Transient
    val toCardIdName: String? = null,
    override val blockType: BlockType,
    override val blockId: BlockId,
    val showState: Int,
    val textSizeFactor: Float,
    val multipleState: Boolean?,
) : InterfaceBlockType {
    constructor(
        linkName: String = "",
        toCardId: Long,
        blockId: BlockId = BlockId(),
    ) : this(linkName, toCardId, null, BlockType.TYPE_CARD_LINK, blockId, -1, 1f, null)

    /**
     * Ignores dirPath and extra. The copy keeps the same target card and every other field, and
     * only the blockId is new.
     */
    override suspend fun copyBlock(dirPath: String?, extra: Any?): CardLinkBlockData {
        return copy(blockId = BlockId())
    }
}
