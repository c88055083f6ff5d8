package club.miletor.android.repository

import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.AnnotationData
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.entitys.MemoryState
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.utils.TimeUtil

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// 卡片
@ExperimentalSerializationApi
class CardRepository(
    val dao: FmSystemDao,
) {
    fun insertDoubleLink(doubleLinkEntity: DoubleLinkEntity) =
        dao.insertDoubleLink(doubleLinkEntity)

    fun insertArticle(articleEntity: ArticleEntity, multipleId: Long, targetOrder: Int? = null): Long {
        // Without a target order the card goes right after the current count. With 3 cards it gets
        // order 4, and a null count gives order 0.
        val finalOrder = targetOrder ?: ((dao.getCardCountById(multipleId) ?: -1) + 1)
        val cardToInsert = articleEntity.copy(
            groupId = multipleId,
            order = finalOrder
        )
        return dao.insertArticle(cardToInsert)
    }

    /** The card's annotations, again after each change. */
    fun getCardAnnotationList(cardId: Long): Flow<List<AnnotationData>> =
        CardAnnotationListFlow(dao.observeAnnotationJson(cardId))

    fun updateAnnotationList(id: Long, annotations: List<AnnotationData>) {
        // A failed encode stores an empty string instead of throwing. CardAnnotationListFlow
        // decodes that back to an empty list.
        val json = try {
            Json.encodeToString(annotations)
        } catch (e: Exception) {
            ""
        }
        dao.updateAnnotationList(id, json)
    }

    fun updateMemoryStage(ids: List<Long>, stage: CardMemoryStage, isAssist: Boolean) {
        dao.updateMemoryStage(ids, stage, isAssist)
    }

    fun updateTestFlag(ids: List<Long>, isTest: Boolean?): Int {
        return dao.updateTestFlag(ids, isTest)
    }

    companion object {
        /**
         * The count of cards outside the recycle bin, for the given repository.
         */
        fun countAllCards(repository: CardRepository): Int =
            repository.dao.countAllCards()
    }

    fun countAllCards(): Int = dao.countAllCards()

    fun insertMemoryLog(entity: CardMemoryLogEntity): Long = dao.insertMemoryLog(entity)

    /** Puts the cards in the recycle bin (group 0, their links and marks cleared). */
    fun deleteArticles(ids: List<Long>) {
        dao.deleteCardsByIds(ids)
    }

    fun getArticleById(id: Long): ArticleEntity? =
        dao.findArticle(id)

    fun observeArticleById(id: Long): Flow<ArticleEntity?> =
        dao.observeArticleById(id)

    // days < 0 向前统计，否则向后统计；每天一个数量，没有记录为 0
    fun getDailyCreatedCounts(days: Int): List<Int> {
        val dayCount = abs(days)
        val isPast = days < 0
        // In past mode the range runs from dayCount days ago through today. Otherwise it runs from
        // today through dayCount days ahead.
        val startTime = TimeUtil.getDayRange(if (isPast) -dayCount else 0).first
        val endTime = TimeUtil.getDayRange(if (isPast) 0 else dayCount).second
        val countByDate = dao.getDailyCreatedCountList(startTime, endTime).associate { it.dateStr to it.count }
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // This yields dayCount + 1 values with today at index 0. For example, days = -7 gives 8
        // counts running back a week. Keys use the "yyyy-MM-dd" pattern and must match the date
        // strings the DAO returns.
        return (0..dayCount).map { index ->
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, if (isPast) -index else index)
            countByDate[format.format(calendar.time)] ?: 0
        }
    }

    // days < 0 向前统计，否则向后统计；每天一个数量，没有记录为 0
    fun getDailyReviewCounts(days: Int): List<Int> {
        val dayCount = abs(days)
        val isPast = days < 0
        val startTime = TimeUtil.getDayRange(if (isPast) -dayCount else 0).first
        val endTime = TimeUtil.getDayRange(if (isPast) 0 else dayCount).second
        val countByDate = dao.getDailyReviewCountList(startTime, endTime).associate { it.dateStr to it.count }
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The layout matches the created counts: today is at index 0, followed by dayCount more
        // days.
        return (0..dayCount).map { index ->
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, if (isPast) -index else index)
            countByDate[format.format(calendar.time)] ?: 0
        }
    }

    fun getMemoryCardWithMaxTime(
        startTime: Long,
        endTime: Long
    ): Flow<List<Pair<ArticleEntity, Long>>> =
        dao.getMemoryCardWithMaxTime(startTime, endTime).map {  memoryCardWithTimeList ->
            val atcList = dao.getArticlesPreviewByIds(memoryCardWithTimeList.map { it.cardId })
            // 按记忆时长降序，取前 3 张存在的卡片
            memoryCardWithTimeList.sortedWith(compareByDescending<CardDao.MemoryCardTime> {
                // Entries with equal durations keep the DAO's order, because sortedWith is stable.
                it.memoryEndTime - it.memoryStartTime }).mapNotNull { sortedNewitem ->
                val atc = atcList.firstOrNull { it.id == sortedNewitem.cardId }
                // Ids without a preview are dropped before take(3), so missing cards do not use up
                // the three slots.
                atc?.let { Pair(it, sortedNewitem.memoryEndTime - sortedNewitem.memoryStartTime) }
            }.take(3)
        }

    fun getArticlesByIds(ids: List<Long>): List<ArticleEntity> =
        dao.getArticlesByIds(ids, false)

    fun deleteArticleById(articleId: Long) {
        dao.deleteListById(listOf(articleId))
    }

    fun getCardDoubleLinkEntity(fromCardId: Long, toCardId: Long): DoubleLinkEntity? =
        dao.getDoubleLink(fromCardId, toCardId)

    /**
     * Returns how many links changed: 1 when the link exists.
     */
    fun changeDoubleLinkContent(fromCardId: Long, toCardId: Long, content: String): Int =
        dao.updateDoubleLinkContent(fromCardId, toCardId, content)

    /**
     * Cards in the recycle bin, which is group 0.
     */
    fun getDeletedCardIds(): List<Long> = dao.getArticlesById(0L).map { it.id }

    fun getFirstGroupByGroupId(groupId: Long): Flow<DocManagementEntity?> =
        dao.dataObserverDocManagement(groupId, Type.Group)

    fun updateArticle(entity: ArticleEntity) = dao.updateArticle(entity)

    fun setMemoryNextTime(cardId: Long, nextTime: Long): Int = dao.setNextTimeOfMemory(nextTime, cardId)

    /**
     * Sets the card's memory level: 0 is a new card, 1..n the memory model's levels; with
     * isChangeMemoryRecord the change is added to the card's memory record.
     */
    fun updateMemoryState(cardId: Long, level: Int, isChangeMemoryRecord: Boolean) =
        dao.updateMemoryState(cardId, level, isChangeMemoryRecord)

    /**
     * Grades the card in a memory session: the memory model of its bag gives its next stage and
     * review time, and its record keeps the grade. A card whose bag has no model stays as it is.
     */
    fun updateMemoryState(cardId: Long, memoryState: MemoryState) {
        val article = dao.findArticle(cardId) ?: return
        dao.getCustomMemoryLevel(cardId)?.nextReview(article, memoryState, true)?.let { dao.updateArticle(it) }
    }

    fun getDistinctCardBags(start: Long, end: Long): List<CardDao.CardBagIdAndName> =
        dao.getDistinctCardBags(start, end)

    fun getCustomMemoryLevel(cardId: Long): CustomMemoryEntity? = dao.getCustomMemoryLevel(cardId)

    /** Cards whose fixed points may link to cardId (the caller checks each link). */
    fun observeFixedPointLinkArticles(cardId: Long): Flow<List<ArticleEntity>> =
        dao.observeFixedPointCardArticles("%$cardId%")

    /** Cards whose blocks may hold a card link to cardId (the caller checks each link). */
    fun observeCardLinkArticles(cardId: Long): Flow<List<ArticleEntity>> =
        dao.observeArticleJsonArticles("%$cardId%")

    fun countNewCards(cardBagId: Long): Int = dao.countNewCards(cardBagId)

    fun findArticleData(id: Long): ArticleEntity? = dao.findArticle(id)

    /** A null isTop toggles each card, like updateTestFlag. */
    fun updateArticleTop(ids: List<Long>, isTop: Boolean?): Int = dao.updateTop(ids, isTop)

    /** The card bag the card's group belongs to; null when the card, its group or the bag is missing. */
    fun getDataBagInfo(cardId: Long): DocManagementEntity? {
        val impl = dao as club.miletor.android.database.FmSystemDao_Impl
        return androidx.room.util.performBlocking(impl.__db, true, false,
            unnamed.FmSystemQueryCallback(cardId, impl, 19.toByte())) as DocManagementEntity?
    }
}
