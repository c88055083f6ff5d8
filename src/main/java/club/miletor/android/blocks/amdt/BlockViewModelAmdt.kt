package club.miletor.android.blocks.amdt

import androidx.room.util.performBlocking
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ArticleEntity
import unnamed.FmSystemQueryCallback

/** The revision with this row id, or null. */
internal fun BlockViewModel.findAmdt(amdtId: Long): ArticleAmdtEntity? {
    val dao = fmSystemRepository.dao as FmSystemDao_Impl
    return performBlocking(dao.__db, true, false, FmSystemQueryCallback(amdtId, dao, 1.toByte())) as ArticleAmdtEntity?
}

/**
 * A new card in the revised card's group, holding fresh copies of the revision's blocks; false when
 * the revision, its card or a block copy is missing.
 */
internal suspend fun BlockViewModel.createCopy(amdtId: Long): Boolean {
    val amdt = findAmdt(amdtId) ?: return false
    val card = cardRepository.getArticleById(amdt.cardId) ?: return false
    val blocks = amdt.articleJson.map { it.copyBlock() ?: return false }
    val resource = buildCardResource(blocks, false)
    cardRepository.insertArticle(
        ArticleEntity(
            articleJson = blocks, articleName = card.articleName, articleText = resource.text,
            articleImage = resource.imageNames, articleAudio = resource.audioNames,
            groupId = card.groupId, order = 0,
        ),
        card.groupId,
    )
    return true
}
