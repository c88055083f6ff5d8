/*
 * Rewrites a stored card article by passing each block through BlockArchStateToggler(index), then
 * saves it with a new updateTime. Returns false when the article or its block list is absent, and
 * true otherwise.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.utils.TimeUtil
import unnamed.BlockArchStateToggler

suspend fun CardViewModel.setAnchorMarkState(cardId: Long, index: Long): Boolean {
    val repository = cardRepository

    val selectedArticle = repository.dao.findArticle(cardId)

    if (selectedArticle == null) {

        return false
    }

    // 检查 articleJson 是否为 null，如果为 null 则返回 false
    val articleJson = selectedArticle.articleJson ?: return false

    // Edits a copy, so the entity's own list stays unchanged until updateArticle.
    val modifiedList = articleJson.toMutableList().apply {

        replaceAll { BlockArchStateToggler(index).apply(it) as InterfaceBlockType }
    }

    val updatedArticle = selectedArticle.copy(
        articleJson = modifiedList,
        updateTime = TimeUtil.currentTimeMillis()
    )

    repository.dao.updateArticle(updatedArticle)

    return true
}
