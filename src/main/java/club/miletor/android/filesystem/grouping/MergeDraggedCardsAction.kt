/*
 * Merges one article into a card. It loads the article's blocks and copies each one. It then adds
 * the copies to the target card through the fragment and deletes the source article. A tip is
 * shown while this runs and is cleared on each return path.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R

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
        fragment.baseViewModel.tipsState.value = fragment.getString(R.string.merge_card_start_tips)
        val articleJson = fragment.baseViewModel.cardRepository.dao.findArticle(articleId)?.articleJson
        if (articleJson == null) {
            fragment.baseViewModel.tipsState.value = ""
            return
        }
        // stop at the first block that cannot be copied
        val clonedBlocks = articleJson.map { block ->
            block.copyBlock() ?: run {
                fragment.baseViewModel.tipsState.value = ""
                // A block that can't be copied ends the whole merge here, before anything is added
                // or deleted.
                return
            }
        }
        val targetCardId = pair.second
        // Only the pair's second element is used as the target card.
        if (targetCardId == null) {
            fragment.baseViewModel.tipsState.value = ""
            return
        }
        fragment.addBlockWithCardAction(targetCardId, clonedBlocks)
        fragment.baseViewModel.cardRepository.deleteArticles(listOf(articleId))
        fragment.baseViewModel.tipsState.value = ""
    }
}
