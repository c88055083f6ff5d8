/*
 * Moves the card being edited into the group behind a card bag. An unknown bag changes nothing. An
 * unsaved card only has its state updated with no order, while a stored card is placed after the
 * group's existing cards and saved.
 */
package club.miletor.android.blocks

import club.miletor.android.database.FmSystemDao_Impl

internal suspend fun BlockViewModel.changeCardCardBag(cardBagId: Long) {
    val article = cardRepository.dao.findArticle(contextualFlow.value.cardId)
    //卡片不存在时只更新状态, 不保存
    if (article == null) {
        fmSystemRepository.getManagement(cardBagId)?.let {
            // 更新状态
            contextualState.value = contextualState.value.copy(
                groupId = it.id,
                cardBagId = cardBagId,
                order = null
            )
            return
        }
        return
    } else {
        // 卡片存在 -> 记录顺序并保存
        fmSystemRepository.getManagement(cardBagId)?.let { groupId ->
            val newOrder = ((fmSystemRepository.dao as FmSystemDao_Impl).getCardCountById(groupId.id) ?: -1) + 1
            // 更新状态
            contextualState.value = contextualState.value.copy(
                groupId = groupId.id,
                cardBagId = cardBagId,
                order = newOrder
            )
            saveArticleEntity()
        }
        return
    }

}
