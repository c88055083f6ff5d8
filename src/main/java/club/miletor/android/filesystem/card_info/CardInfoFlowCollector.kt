/*
 * Maps each article to one CardInfoData. The bag and group names come from the view model's
 * repositories, and the memory state, level, creation time and a content count are formatted. The
 * record is then passed downstream. A null article still yields a record, made of fallback text.
 */
package club.miletor.android.filesystem.card_info

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.DefineRuntimeException
import club.miletor.android.utils.TimeUtil

import kotlinx.coroutines.flow.FlowCollector

import unnamed.UiUtils

/**
 * 包装flowCollector
 */
class CardInfoFlowCollector(private val collector: FlowCollector<CardInfoViewModel.CardInfoData>, private val viewModel: CardInfoViewModel) : FlowCollector<ArticleEntity?>{
    override suspend fun emit(article: ArticleEntity?) {
        //获取书包或文件夹名称
        val cardBagName = viewModel.cardRepository.getDataBagInfo(article?.id?:0L)?.name ?: ""
        //获取分组名称
        val cardGroupName = viewModel.fmSystemRepository.dao.getDocManagement(article?.groupId ?:0L, Type.Group)?.name ?: ""
        //获取记忆状态
        val memoryStateStr = try { article?.memoryStateText }catch (e: DefineRuntimeException){ e.message }
        //获取记忆等级
        val memoryLevelStr =
            when(article?.memoryStage?.getStage()){
                // Stage 0 is matched first, so stage 3 gives memory_Level with "3"; a null,
                // negative or 32767 stage gives the empty text.
                0 -> App.appContext.getString(R.string.memory_state_new_card)
                in 0 until Short.MAX_VALUE -> App.appContext.getString(R.string.memory_Level, "${article?.memoryStage?.getStage()}")
                else -> App.appContext.getString(R.string.memory_Level_empty)
            }
        //获取创建时间
        val cardCreateTime = TimeUtil.formatDateTime(article?.createTime)
        //记忆内容统计
        val statistics = UiUtils.formatPair(article?.articleJson?.size?:0, ((article?.articleName?:"") + (article?.articleText?:"")).replace("(\\r\\n)|\\n".toRegex(),"").length, "Block: ","  word: ")
        val cardInfoData = CardInfoViewModel.CardInfoData(cardBagName, cardGroupName, memoryStateStr?:"", memoryLevelStr, cardCreateTime,statistics)
        collector.emit(cardInfoData)
    }
}
