/*
 * Builds a catalogue card for a group. It collects the ids of the cards under the given parent,
 * turns each id into a link block titled with that card's name, puts a styled heading block in
 * front, and saves the result as a new card in the same group. A toast on the main thread then
 * reports either success or an empty group, and the shared tips text is cleared. Only the toast
 * switches to Dispatchers.Main; the repository and DAO calls run in the caller's coroutine
 * context.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 生成分组目录
 */
internal suspend fun GroupFilterAndGroupFragment.createGroupCatalogue(
    parentDMEntity: DocManagementEntity,
) {
    val fmRespository = groupViewModel.fmSystemRepository
    val articleRespository = groupViewModel.cardRepository
    val parentId = this.groupId
    // This id is both the group whose cards are listed and the group that gets the new card.
    val parentCapacity = parentDMEntity.id
    // When this list is empty, no card is built or inserted; only the empty-group toast follows.
    val listData = fmRespository.getChildArticleIds(parentId, parentCapacity)
    if (listData.isNotEmpty()) {
        val titleList = ArrayList<InterfaceBlockType>(listData.map {
            val cardId = it
            // A card id with no stored article still gets a link with an empty title rather than
            // being dropped, so there is one link per id in listData.
            val title = articleRespository.dao.findArticle(cardId)?.articleName ?: ""
            CardLinkBlockData(title, cardId)
        })
        val titleStr = StringUtils.getString(R.string.create_group_catalogue_card_name)
        val titleStrLen = titleStr.length
        val titleStr_len = titleStr.length
        // Both spans cover the whole heading, from 0 to its length; for example, a 4-character
        // heading gives start 0 and end 4 in each span.
        val titleStrSpans = "[{\"spanName\":\"FontSize\",\"start\":0,\"end\":$titleStrLen,\"para\":240000},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":$titleStr_len,\"para\":-14935020}]"
        // The stored heading is the visible text followed by its span JSON, placed between the
        // <--style--> and <--> markers.
        val titleStrSpanStr = "$titleStr<--style-->${titleStrSpans}<-->"
        titleList.add(0, ArticleBlockData(frontContent = titleStrSpanStr))
        // The text, image names, audio names and fixed card ids returned here fill the matching
        // fields of the new entity.
        val resource = buildCardResource(titleList, true)
        // The catalogue card is pinned, so it stays first in its group.
        val article = ArticleEntity(
            articleJson = titleList,
            articleName = titleStr,
            articleText = resource.text,
            articleImage = resource.imageNames,
            articleAudio = resource.audioNames,
            fixedPointCard = resource.fixedCardIds,
            groupId = parentCapacity,
            order = 0,
            isTop = true,
        )
        articleRespository.insertArticle(article, parentCapacity)
    }
    val size = listData.size
    withContext(Dispatchers.Main) {
        when {
            // A non-empty list reports success and an empty one the empty-group tip.
            size > 0 -> PopupDialogManage.showToast(getString(R.string.group_directory_create_succeed_tips))
            size == 0 -> PopupDialogManage.showToast(getString(R.string.group_empty_card_tips))
            else -> PopupDialogManage.showToast(getString(R.string.group_directory_create_error_tips))
        }
    }
    // 还原提示信息
    this@createGroupCatalogue.getViewModel().tipsState.value = ""
}
