/*
 * Copies a card bag into `targetId`. It shows a tip, loads the source bag and its child entities,
 * and copies the cover image. It then creates the new bag together with its default entity. Each
 * other entity is recreated under the new bag, and the cards of every entity are copied into the
 * matching new entity. The tip is cleared on each normal return.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.AudioSelectionUtil
import unnamed.StringFormatter

class CopyCardBagEntriesAction(
    private val fragment: PackageManagePagerFragment,
    private val cardBagId: Long,
    private val targetId: Long
) {
    suspend operator fun invoke() {
        // 显示复制提示
        fragment.baseViewModel.apply {
            // The tip is set before the lookup so it stays visible for the whole copy, and each
            // early return below clears it again.
            tipsState.value = fragment.getString(R.string.copy_card_bag_tips)
            // 获取卡包和卡包实体
            val cardBag =
                fmSystemRepository.dao.getDocManagement(cardBagId, Type.Pocket)
                    ?: run {
                        tipsState.value = ""
                        return
                    }
            val cardBagEntities =
                fmSystemRepository.dao.getChildDocManagementList(cardBagId)
            // 拷贝封面
            val coverUri = cardBag.coverImageName?.let {
                // The cover is copied only when the bag has one; otherwise `coverUri` stays null
                // and is passed on as null.
                AudioSelectionUtil.copyResource(it, AudioSelectionUtil.MediaType.IMAGE_TYPE)
            }
            // 拷贝卡包和卡包实体
            val copyFm = fmSystemRepository.queryCardsByArrangement(
                targetId,
                StringFormatter.concat("_", cardBag.name),
                cardBag.cardSort,
                coverUri,
                cardBagEntities.firstOrNull { it.isDefault }?.name,
                cardBagEntities.firstOrNull { it.isDefault }?.order
            )
            // Exactly two ids are expected: index 0 is the parent for new entities and index 1 is
            // the default entity's id. Any other size stops the copy.
            if (copyFm.size != 2) {
                tipsState.value = ""
                return
            }
            // 拷贝卡包实体
            for (cardEntity in cardBagEntities) {
                // The default entity is not inserted again; its cards go to the id created along
                // with the new bag.
                val entityId = if (!cardEntity.isDefault) {
                    fmSystemRepository.insertEntity(
                        copyFm[0],
                        cardEntity.name,
                        cardEntity.order,
                        cardEntity.signColor
                    )
                } else {
                    copyFm[1]
                }
                // Card ids are read from the source bag and entity, then copied into `entityId`.
                val cards = fmSystemRepository.getChildArticleIds(cardBagId, cardEntity.id)
                // 拷贝卡片
                cardRepository.dao.copyCard(cards, true, entityId)
            }
            tipsState.value = ""
        }


    }
}
