package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.BlockId
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.utils.TimeUtil

/**
 * Assign a [BlockId] with next-available IDs to [block] if [fixedFlag] or [randomFlag] is set.
 *
 * @param blocks     All current blocks (used to find the maximum existing ID).
 * @param block      The block that receives the new [BlockId].
 * @param fixedFlag  When `true`, assigns a fixed ID greater than the current maximum, or the
 *                   current time when [blocks] is empty.
 * @param randomFlag When `true`, assigns a random part greater than the current maximum, or `0`
 *                   when [blocks] is empty.
 * @param index      Offset added (plus one) to the current maximum of each derived ID.
 * @return           A copy of [block] with the updated [BlockId], or [block] unchanged when
 *                   neither flag is set.
 */
fun withAssignedId(
    blocks: List<InterfaceBlockType>,
    block: InterfaceBlockType,
    fixedFlag: Boolean = false,
    randomFlag: Boolean,
    index: Int = 0,
): InterfaceBlockType {
    // With neither flag set, the block keeps its existing ID and no copy is made.
    if (!fixedFlag && !randomFlag) return block
    val newFixed = if (fixedFlag) {
        // Each part is derived on its own, so the two maxima may come from different blocks. With
        // a maximum fixed of 10 and index 2, the result is 13. An empty list yields the current
        // time.
        blocks.maxByOrNull { it.blockId.fixed }?.blockId?.let { it.fixed + (index + 1) }
            ?: TimeUtil.currentTimeMillis()
    } else block.blockId.fixed
    val newRandom = if (randomFlag) {
        // With a maximum random of 5 and index 0, the result is 6. An empty list yields 0.
        blocks.maxByOrNull { it.blockId.random }?.blockId?.let { index + 1 + it.random } ?: 0
    } else block.blockId.random
    val newBlockId = BlockId(fixed = newFixed, random = newRandom)
    // Every block type needs a branch here, so a new type fails to compile until one is added.
    return when (block) {
        is ArticleBlockData  -> block.copy(blockId = newBlockId)
        is AudioBlockData    -> block.copy(blockId = newBlockId)
        is CardLinkBlockData -> block.copy(blockId = newBlockId)
        is ImageBlockData    -> block.copy(blockId = newBlockId)
        is LinkBlockData     -> block.copy(blockId = newBlockId)
        is OptionBlockData   -> block.copy(blockId = newBlockId)
        is SeparatorBlockData      -> block.copy(blockId = newBlockId)
        is LaTexBlockData    -> block.copy(blockId = newBlockId)
    }
}

/** The block with its check box state: null while multi-select is off, else whether it is checked. */
fun InterfaceBlockType.withMultipleState(state: Boolean?): InterfaceBlockType = when (this) {
    is ArticleBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is AudioBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is CardLinkBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is ImageBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is LinkBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is OptionBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is SeparatorBlockData -> if (multipleState == state) this else copy(multipleState = state)
    is LaTexBlockData -> if (multipleState == state) this else copy(multipleState = state)
}
