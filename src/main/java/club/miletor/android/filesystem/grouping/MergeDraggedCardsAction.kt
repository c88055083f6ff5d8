package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.database.fmsdaos.CardDao

/**
 * 拖拽合并动作，将源文章块合并到目标节点。
 * Action that merges source card blocks into the target node.
 */
internal class MergeDraggedCardsAction(
    private val fragment: GroupingFragment,
    private val articleId: Long,
    private val pair: Pair<Long?, Long?>,
) {
    suspend operator fun invoke() {
        // Every exit path below resets this tip to empty.
        fragment.blockViewModel.tipsState.value = fragment.getString(R.string.merge_card_start_tips)
        val articleJson = CardDao.findArticle(fragment.blockViewModel.cardRepository.dao, articleId)?.articleJson
        // A missing article or null articleJson aborts before anything changes.
        if (articleJson == null) {
            fragment.blockViewModel.tipsState.value = ""
            return
        }
        // stop at the first block that cannot be copied
        val clonedBlocks = articleJson.map { block ->
            block.copyBlock() ?: run {
                fragment.blockViewModel.tipsState.value = ""
                // Non-local return: one failed copy abandons the whole merge, so nothing is added
                // or deleted.
                return
            }
        }
        val targetCardId = pair.second
        // A null target also aborts, leaving the source article intact.
        if (targetCardId == null) {
            fragment.blockViewModel.tipsState.value = ""
            return
        }
        fragment.addBlockWithCard(targetCardId, clonedBlocks)
        // The source is deleted only after its blocks are added to the target.
        fragment.blockViewModel.cardRepository.deleteArticles(listOf(articleId))
        fragment.blockViewModel.tipsState.value = ""
    }
}
