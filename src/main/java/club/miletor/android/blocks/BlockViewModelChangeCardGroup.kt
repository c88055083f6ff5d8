/*
 * Moves the card being edited to the given group. An unsaved card only has its state changed and
 * its order cleared. A stored card gets the group's current card count plus one as its order and
 * is saved.
 */
package club.miletor.android.blocks

import club.miletor.android.database.FmSystemDao_Impl

internal suspend fun BlockViewModel.changeCardGroup(groupId: Long) {
    //卡片不存在时只更新状态, 不保存
    if (cardRepository.dao.findArticle(contextualFlow.value.cardId) == null){
        contextualState.value = contextualState.value.copy(
            groupId = groupId,
            order = null
        )
        return
    }else{
        val newOrder = ((fmSystemRepository.dao as FmSystemDao_Impl).getCardCountById(groupId) ?: -1) + 1
        // 卡片存在 -> 记录顺序并保存
        // 更新状态
        contextualState.value = contextualState.value.copy(
            groupId = groupId,
            order = newOrder,
        )
        saveArticleEntity()
        return
    }


}
