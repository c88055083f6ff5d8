/*
 * Splits the edited card's block list into new cards, one per run that begins at a block whose
 * fixed id is excluded and ends just before the next such block. Runs are taken from the bottom of
 * the list upward, and each costs one unit of the shared limit. Each run is inserted as an article
 * in the current group and is then deleted from the list. The stored card's excluded mask colours
 * are read once and copied onto every new card.
 */
package club.miletor.android.blocks

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.utils.Util
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * cardLimit is shared with the caller and lowered by one per run, so the count left after return
 * is what the caller sees.
 */
internal suspend fun BlockViewModel.blocksUncheckedDisBlockToNewCard(
    cardLimit: Ref.IntRef,
    excludedUids: Set<Number>,
) {
    fmSystemRepository.clearAllCards()

    // 1. 找出 id 在 excludedUids 中的块的索引, 按降序排列
    val containingDisIndices = contextualState.value.blockItems.withIndex()
        .filter { (_, item) ->
            excludedUids.any { it.toLong() == item.blockId.fixed }
        }
        .map { it.index }
        .toMutableList()
        .apply { sortByDescending { it } }

    // 2. 创建分段索引列表
    val segmentIndices = buildList {
        // 添加第一个段 (最后一个disIndex到末尾)
        add(
            Pair(
                containingDisIndices.firstOrNull() ?: 0,  // 如果列表为空则回到最顶
                (contextualState.value.blockItems.size - 1).takeIf { it >= 0 } ?: 0
            )
        ) // 最后一条数据

        // 添加中间段 (两个相邻disIndex之间的块)
        for (i in 0 until containingDisIndices.size - 1) {
            // Example: ten blocks with excluded blocks at 7 and 3 give (7, 9) from the first entry
            // and (3, 6) here, while blocks 0 to 2 above the top one fall into no run. With no
            // excluded block, the single run is (0, last).
            add(Pair(containingDisIndices[i + 1], containingDisIndices[i] - 1))
        }
    }.filter { it.second >= it.first && it.first >= 0 }
    // 按顺序处理每个段
    val exclMaskColorSet = withContext(Dispatchers.IO) {
        cardWithExclMaskColor()
    }
    // Runs are visited from the highest start down, so deleting one run never shifts the indices
    // of a run still waiting.
    segmentIndices.forEachIndexed { _, (start, end) ->
        // 检查剩余次数
        if (cardLimit.element <= 0) {
            withContext(Dispatchers.Main) {
                FreeRunOutTipsSender().send()
            }
            // Returning here also skips refreshSelection below.
            return
        }
        cardLimit.element--

        //记录要删除的原始索引
        val indicesToDelete = mutableListOf<Int>()
        // 创建临时列表收集这一段的块
        val segmentBlocks = mutableListOf<InterfaceBlockType>()
        // 收集这一段的所有块
        for (i in start..end) {
            contextualState.value.blockItems.getOrNull(i)?.let { item ->
                segmentBlocks.add(item)
                indicesToDelete.add(i) // 标记要删除的原始索引
            }
        }
        if (segmentBlocks.isNotEmpty()) {
            val content = buildCardResource(
                blocks = segmentBlocks,
                titleFlag = App.firstTextBlockToTitleState
            )
            //增加抠色选卡
            val selectInfo = if (content.firstImageName.isNotEmpty()) {
                try { // 捕获所有异常
                    val fileName = Util.saveMaskedImageFile(
                        imagePath = content.firstImageName,
                        maskData = content.firstImageMaskJson,
                        emptySet()
                    )
                    // A null file name or any exception leaves the card without a cover instead of
                    // stopping the conversion.
                    fileName ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else ""

            val card = ArticleEntity(
                articleJson = segmentBlocks,
                articleName = content.cardTitle,
                articleCover = selectInfo,
                articleBackTips = BackTipsData(if (App.cardTitleToBackState) content.cardTitle ?: "" else ""),
                articleText = content.text,
                articleImage = content.imageNames,
                articleAudio = content.audioNames,
                groupId = contextualState.value.groupId,
                order = 0,
                memoryStage = App.memoryStage,
                exclMaskColor = exclMaskColorSet
            )
            cardRepository.insertArticle(card, contextualState.value.groupId, null)
            // 2. 然后删除已处理的块
            // 倒序删除避免索引变化
            if (indicesToDelete.size > 1){
                indicesToDelete.sortDescending()
            }
            // Indices were collected in ascending order; removing from the highest down leaves the
            // lower indices untouched.
            indicesToDelete.forEach {
                deleteBlock(
                    index = it,
                    performSaveEntity = false
                )
            }

        }
    }
    refreshSelection(true)
}

/** The mask colours that the card being edited leaves out of its cover; none while it is not stored. */
private fun BlockViewModel.cardWithExclMaskColor(): Set<Int> =
    cardRepository.dao.findArticle(contextualState.value.cardId)?.exclMaskColor ?: emptySet()
