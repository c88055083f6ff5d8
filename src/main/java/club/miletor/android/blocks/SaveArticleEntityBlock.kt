/*
 * Saves the card being edited. buildCardResource condenses the view model's block items into a
 * title, text, image and audio names, fixed card ids, and the first image with its mask. The card
 * id then decides between inserting and updating. A new card is inserted only if it has some
 * content, after it is given an order: either appended to the group or placed by shifting other
 * cards. The cover file is regenerated only when the first image or its mask changed, and a
 * replaced cover is deleted. The result is whatever UserData.changeLastEditTime returns.
 */
package club.miletor.android.blocks

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util

import kotlin.collections.emptySet

/**
 * 保存卡片内容到数据库
 */
class SaveArticleEntityBlock(
    private val viewModel: BlockViewModel
) {
    suspend fun invoke(): Boolean {
        val cardRepository = viewModel.cardRepository
        val fmSystemRepository = viewModel.fmSystemRepository
        val resourceData = buildCardResource(viewModel.contextualState.value.blockItems, App.firstTextBlockToTitleState)
        val fixedCardIds = resourceData.fixedCardIds
        val imageNames = resourceData.imageNames
        val audioNames = resourceData.audioNames
        val cardTitle = resourceData.cardTitle
        val text = resourceData.text
        val firstImageMaskJson = resourceData.firstImageMaskJson
        val firstImageName = resourceData.firstImageName

        // A null result means this card id has no stored row yet, so the insert branch runs.
        val articleDetailCard = cardRepository.dao.findArticle(viewModel.contextualState.value.cardId)
        val stateValue = viewModel.contextualState.value
        if (articleDetailCard == null) {
            // userId holds the card id, and the connection-count and file-list queries below key
            // on it. The insert happens only if some content exists: a non-empty text block
            // together with non-blank text or a title; text that is non-blank after trimming and
            // removing zero-width spaces; any audio or image name; a connection; a file; or back
            // data unlike a default BackTipsData. Otherwise nothing is written.
            val userId = stateValue.cardId
            val articleGroupId = stateValue.groupId
            //添加新的内容
            if (
                (stateValue.blockItems.find { it.blockType is BlockType.TYPE_TEXT && (it as ArticleBlockData).getArticleBlockText(false).isNotEmpty() } != null &&
                        (text?.trim()?.replace("\u200b", "")?.isNotEmpty() == true || !cardTitle.isNullOrEmpty())) ||
                (text?.trim()?.replace("\u200b", "")?.isNotEmpty() == true) ||
                (audioNames.isNotEmpty()) ||
                (imageNames.isNotEmpty()) ||
                (cardRepository.dao.queryConnectionCardSize(userId) > 0) ||
                (cardRepository.dao.findFileInfoList(userId).isNotEmpty()) ||
                (stateValue.cardBackData != BackTipsData())
            )  {
                // Places the card after the last one: a group count of 4 gives 5, and a null count
                // gives 0.
                val defaultOrder = (fmSystemRepository.dao.getCardCountById(articleGroupId) ?: -1) + 1
                //如果不指定顺序则使用默认位次,否则调整已有卡片的位次
                if (stateValue.order == null) {
                    // Written back to the state because the insert below reads order from it with
                    // !!.
                    viewModel.contextualState.value = viewModel.contextualState.value.copy(
                        order = defaultOrder
                    )
                } else {
                    // Queried with the requested order minus one, the group and defaultOrder; each
                    // returned card has its order raised by one so the state's order can be used
                    // unchanged.
                    fmSystemRepository.dao.getTemporaryRapidList(
                        viewModel.contextualState.value.order!! - 1, articleGroupId, defaultOrder
                    ).forEach {
                        cardRepository.dao.updateArticleOrder(it.order + 1, it.id) //位次加一
                    }
                }
                // A new card has no excluded mask colours yet, so an empty set is passed; a null
                // result or any exception leaves the cover empty.
                val articleCover = if (firstImageName.isNotEmpty()) {
                    try {
                        Util.saveMaskedImageFile(firstImageName, firstImageMaskJson, emptySet()) ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                cardRepository.dao.insertArticle(
                    ArticleEntity(
                        id = stateValue.cardId,
                        articleJson = stateValue.blockItems,
                        articleName = cardTitle,
                        articleCover = articleCover,
                        articleBackTips = if (App.cardTitleToBackState) stateValue.cardBackData.copy(text = cardTitle ?: "") else stateValue.cardBackData,
                        articleText = text,
                        articleImage = imageNames,
                        articleAudio = audioNames,
                        fixedPointCard = fixedCardIds,
                        order = viewModel.contextualState.value.order!!,
                        groupId = stateValue.groupId,
                        isStar = stateValue.starState,
                        memoryStage = App.memoryStage
                    )
                )
            }
        } else {
            //已有内容，保存更新
            //如果图片没改动就用原路径 否则重新生成图片并指向最新文件
            val newCardCover = articleDetailCard.articleCover
            // Rebuilds the first image and mask from the stored blocks to compare them with the
            // edited ones. Null stored blocks yield null, which never matches, so the cover is
            // regenerated.
            val blockCover = articleDetailCard.run {
                if (articleJson != null) {
                    val resourceData1 = buildCardResource(articleJson, false)
                    Pair(resourceData1.firstImageName, resourceData1.firstImageMaskJson)
                } else {
                    null
                }
            }
            val articleCover = if (blockCover?.first == firstImageName && blockCover?.second == firstImageMaskJson) {
                newCardCover
            } else {
                if (firstImageName.isNotEmpty()) {
                    try {
                        // Existing cards pass their stored excluded mask colours when the cover is
                        // redrawn.
                        Util.saveMaskedImageFile(firstImageName, firstImageMaskJson, articleDetailCard.exclMaskColor) ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
            }
            //更新卡片
            val updateArticleEntity = articleDetailCard.copy(
                articleJson = stateValue.blockItems,
                articleName = cardTitle,
                articleCover = articleCover,
                articleBackTips = if (App.cardTitleToBackState) stateValue.cardBackData.copy(text = cardTitle ?: "") else stateValue.cardBackData,
                articleText = text,
                articleImage = imageNames,
                articleAudio = audioNames,
                fixedPointCard = fixedCardIds,
                groupId = stateValue.groupId,
                isStar = stateValue.starState,
                updateTime = TimeUtil.currentTimeMillis(),
            )
            // The row is updated before the old cover file is deleted, so the stored path already
            // points at the new cover.
            cardRepository.dao.updateArticle(updateArticleEntity)
            // 删除旧图片
            if (updateArticleEntity.articleCover != newCardCover) {
                //删除已存在的旧图片
                ImageSelectionUtil.deleteImageFile(newCardCover, true)
            }
        }
        //更改最后编辑时间
        return UserData.changeLastEditTime(App.appContext)
    }
}
