/*
 * Moves the selected blocks out of the edited card into a new card grouped under cardId. The
 * selection comes from the blocks argument, or from the view model's multipleBlock when that is
 * null, and is matched on each block's fixed id. The new card gets order 0, a cover from its first
 * image, and the edited card's excluded mask colours. The moved blocks are then deleted from the
 * editor.
 */
package club.miletor.android.blocks

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.utils.Util

import kotlin.collections.emptySet

class SaveBlocksToCardBlock(
    private val viewModel: BlockViewModel,
    private val blocks: List<Long>?,
    private val cardId: Long,
) {
    suspend fun invoke() {
        //预留用于删除的索引
        val cardRepository = viewModel.cardRepository
        viewModel.fmSystemRepository.clearAllCards()
        val deleteIndexList = arrayListOf<Int>()
        //提取出与blocks ID相同的index
        val blocks0 = (
                viewModel.contextualState.value.blockItems.mapIndexedNotNull { index, blockData ->
                    if ((blocks ?: viewModel.contextualState.value.multipleBlock)?.any { it == blockData.blockId.fixed } == true) {
                        // Indices are recorded in the same pass, in list order, so the later
                        // deletion removes exactly the blocks that were copied; a null selection
                        // collects nothing.
                        deleteIndexList.add(index)
                        blockData
                    } else {
                        null
                    }
                }
                )
        val articleDetailCard = cardRepository.dao.findArticle(viewModel.contextualState.value.cardId)
        // An edited card that is not stored yet contributes an empty set.
        val userEnclMaskColor = articleDetailCard?.exclMaskColor ?: emptySet()
        //生成新卡片数据内容
        val resourceData = buildCardResource(blocks0, App.firstTextBlockToTitleState)
        val firstImageName = resourceData.firstImageName
        val articleCover = if (firstImageName.isNotEmpty()) {
            try {
                Util.saveMaskedImageFile(firstImageName, resourceData.firstImageMaskJson, emptySet()) ?: ""
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
        //新建卡片
        cardRepository.insertArticle(
            ArticleEntity(
                articleName = resourceData. cardTitle,
                articleJson =  blocks0,
                articleCover = articleCover,
                articleBackTips = BackTipsData(if (App.cardTitleToBackState && resourceData. cardTitle != null) resourceData. cardTitle else ""),
                articleText = resourceData.text,
                articleImage = resourceData.imageNames,
                articleAudio = resourceData.audioNames,
                groupId = cardId,
                order = 0,
                exclMaskColor = userEnclMaskColor,
                memoryStage = App.memoryStage,
            ),
            cardId,
            null
        )
        //删除已经获取的块
        if (deleteIndexList.size > 1) {
            // Deleting from the highest index down keeps lower indices valid: for [1, 3], removing
            // 1 first would shift the block at 3 to 2.
            deleteIndexList.sortByDescending { it }
        }
        deleteIndexList.forEach {
            viewModel.deleteBlock(it, false)
        }
    }
}
