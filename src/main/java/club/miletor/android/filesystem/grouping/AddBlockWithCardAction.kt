/*
 * Appends blocks to an existing card and saves it: loads the card, merges old and new blocks, and
 * copies the new ones if a block id would repeat. It then rebuilds title, text, media names and
 * cover from the merged list and updates the record and the last edit time.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.Util

/**
 * 将块添加到已有卡片
 */
internal suspend fun GroupingFragment.addBlockWithCardAction(cardId: Long, blocks: List<InterfaceBlockType>){
    // 得到文章原信息
    val cardRepository = groupViewModel.cardRepository
    // Nothing is saved when no card has this id.
    val oldArticle = cardRepository.getArticleById(cardId)?:return
    val newArticleJson = ArrayList<InterfaceBlockType>()
    oldArticle.articleJson?.let { newArticleJson.addAll(it) }
    // 合并文章块
    newArticleJson.addAll(blocks)
    // 判断文章块id是否重复，如果重复则拷贝新增的块
    val idSet = newArticleJson.map { it.blockId.fixed }.toSet()
    // Example: old ids {1,2} plus new {2,3} give four blocks but only three distinct ids, so the
    // list is rebuilt from the old blocks plus copies of every new block; a block whose copy
    // returns null is dropped.
    if(idSet.size < newArticleJson.size){
        newArticleJson.clear()
        oldArticle.articleJson?.let { newArticleJson.addAll(it) }
        for(block in blocks){
            block.copyBlock()?.let { newArticleJson.add(it) }
        }
    }
    // 构建资源
    val resource = buildCardResource(newArticleJson, App.firstTextBlockToTitleState)
    // 处理封面
    val baseImageName = resource.firstImageName
    // An existing cover is kept; otherwise the first image is saved with its mask, and a null
    // result or an exception leaves the cover empty.
    val cover = oldArticle.articleCover.takeIf { it.isNotEmpty() }?:
        if(baseImageName.isNotEmpty()){
            try {
                Util.saveMaskedImageFile(baseImageName, resource.firstImageMaskJson, oldArticle.exclMaskColor)?:""
            }catch (_:Exception){
                ""
            }
        }else ""

    // 构建卡片数据
    val newArticle = oldArticle.copy(
        articleJson = newArticleJson,
        articleName = resource.cardTitle,
        articleText = resource.text,
        articleBackTips = if(App.cardTitleToBackState) BackTipsData(resource.cardTitle?:"") else BackTipsData(),
        articleImage = resource.imageNames,
        articleAudio = resource.audioNames,
        fixedPointCard = resource.fixedCardIds,
        articleCover = cover
    )
    // 存储卡片
    groupViewModel.recordActiveTime(false)
    cardRepository.dao.updateArticle(newArticle)
    UserData.changeLastEditTime(App.appContext)
}
