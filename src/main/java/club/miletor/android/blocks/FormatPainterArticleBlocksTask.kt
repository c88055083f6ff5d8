/*
 * Applies the format painter chosen by formatType to article blocks held by the view model: either
 * the single block at singleIndex, or every selected article block. Formatting runs on the IO
 * dispatcher, and each result replaces its block at the same index.
 */
package club.miletor.android.blocks

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun `BlockViewModel`.`formatPainterArticleBlocks`(`formatType`: Byte, `singleIndex`: Int?) {
    val formatPainterState = getFormatPainter(formatType.toInt())
    if (formatPainterState == null) {
        return
    }
    // A non-article block at singleIndex, or an out-of-range index, ends the call without changes.
    if (singleIndex != null) {
        /*单选*/
        val blocks = contextualState.value.blockItems
        val block = when (val t = blocks.elementAtOrNull(singleIndex)) {
            is ArticleBlockData -> t
            else -> return
        }
        val newBlock = withContext(Dispatchers.IO) {
            FormatArticleBlockTask(this@formatPainterArticleBlocks, formatType.toInt(), block).run()
        }
        replaceBlock(newBlock, singleIndex, false)
    } else {
        /*多选*/
        val indexWithBlock = contextualState.value.blockItems.mapIndexedNotNull { index, any ->
            if (any !is ArticleBlockData) {
                return@mapIndexedNotNull null
            }
            // With no multi-selection, no block qualifies and nothing is formatted.
            val ids = contextualState.value.multipleBlock ?: return@mapIndexedNotNull null
            if (any.blockId.fixed !in ids) {
                return@mapIndexedNotNull null
            }
            index to any
        }
        // Blocks are formatted one after another, and each leaves the multi-selection once it has
        // been replaced.
        indexWithBlock.forEach { (index, block) ->
            val newBlock = withContext(Dispatchers.IO) {
                FormatArticleBlockTask(this@formatPainterArticleBlocks, formatType.toInt(), block).run()
            }
            replaceBlock(newBlock, index, false)
            unselectBlock(block.blockId.fixed)
        }
        // Afterwards the checked set holds exactly the ids of the blocks just formatted.
        checkedIds.value = indexWithBlock.map { it.second }
            .map {
                it.blockId.fixed
            }.toSet()
    }
}
