package club.miletor.android.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.entitys.LadleCrossRef
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.database.fmsdaos.ShardGroup
import club.miletor.android.database.fmsdaos.ShareDoubleLink
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao
import club.miletor.android.database.fmsdaos.TemporaryRapidDao
import club.miletor.android.utils.AlarmReceiver
import club.miletor.android.utils.DefineRuntimeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
@Dao
interface FmSystemDao : TemporaryMemoryDao, TemporaryRapidDao, CardDao {
    fun deleteMemory(id: Long)
    fun getDocManagementById(id: Long): DocManagementEntity?
    fun getDocManagement(id: Long, type: Type): DocManagementEntity?
    fun insertArticle(entity: ArticleEntity): Long
    fun insertDocManagement(entity: DocManagementEntity): Long
    fun getPairByFlags(pocketId: Long, star: Boolean, rapidCard: Boolean): Pair<Int, Long?>
    suspend fun modifySortLabel(from: DocManagementEntity, to: DocManagementEntity)
    fun getFirstDocManagement(): DocManagementEntity?
    fun getArticlesByIds(ids: List<Long>, includeUngrouped: Boolean): List<ArticleEntity>
    fun getCardCountById(id: Long): Int?
    fun getCustomMemoryById(id: Long): CustomMemoryEntity?
    fun getDocsByTypePaged(type: Type, minOrder: Int, maxOrder: Int, parentId: Long): List<*>
    fun getDocManagementsByType(type: Type, parentId: Long?): List<DocManagementEntity>
    fun countByParent(parentId: Long): Int
    fun updateRapidAccess(ids: List<Long>, isRapidAccess: Boolean?): Int
    fun countByThreeIds(folderId: Long, memoryNextTimeStart: Long, memoryNextTimeEnd: Long): Int
    fun countByLongId(id: Long): Int
    fun updateStar(ids: List<Long>, isStar: Boolean?): Int
    fun updateArticle(entity: ArticleEntity)
    fun updateDocManagement(entity: DocManagementEntity)
    fun rename(id: Long, name: String): Int
    fun deleteByType(type: Type)
    fun getCateList(): List<DocManagementEntity>
    fun getArticlesById(groupId: Long): List<ArticleEntity>
    fun deleteLabelById(id: Long)
    fun deleteCardById(id: Long)
    fun deleteListById(ids: List<Long>)
    /** Moves the cards to the recycle bin: group 0, no double links, labels, quick access or marks. */
    fun deleteCardsByIds(ids: List<Long>)
    fun upsertDoc(id: Long, name: String, order: Int?, colorSignNum: Int?, docManagementId: Long?): Long
    fun fullGroupingAndArticlePagingSource(
        queryFix: Long, content: String?, wrappedContent: String?, isTester: Boolean?, filterTimeUpper: Long?,
        docCard: Long?, groupFix: Byte, hasGroups: Boolean, groupIds: List<Long>, groupCount: Int, isStar: Boolean,
    ): PagingSource<Int, ArticleEntity>
    fun loadDocsByType(type: Type, name: String?): Flow<List<DocManagementEntity>>
    fun upperCategory(from: DocManagementEntity, to: DocManagementEntity)
    fun upperGroup(from: DocManagementEntity, to: DocManagementEntity)
    fun upperPocket(from: DocManagementEntity, to: DocManagementEntity)
    fun processAndFetchArticles(id: Long, type: String, arrangement: CardArrangement?, sortKeyword: String?, refinedText: String?, count: Int?): List<Long>
    fun clearSorting()
    fun saveSorting(entities: List<ArticleAmdtEntity>)
    fun getCountByName(parentId: Long, name: String): Int
    fun markShowMode(id: Long, mode: CardShowMode)
    fun unmarkShowMode(id: Long, mode: CardShowMode)
    fun removeAllCardData()
    fun loadDocManagements(): List<DocManagementEntity>
    fun getDocManagements(): Flow<List<DocManagementEntity>>
    fun findAmdtByArticleId(articleId: Long): ArticleAmdtEntity?
    fun queryArticleAmdt(): ArticleAmdtEntity?
    fun updateArticleAmdt(entity: ArticleAmdtEntity)
    fun countCardsWithSpecialFlag(id: Long, isTest: Boolean): Int
    fun countArticlesWithShowMode(id: Long): Int
    fun loadChildArticles(pocketId: Long): List<ArticleEntity>
    fun loadArticlesInRange(startTime: Long, endTime: Long): List<ArticleEntity>
    fun dataObserverDocManagement(id: Long, type: Type): Flow<DocManagementEntity?>
    fun queryMarketList(): PagingSource<Int, MarketItemEntity>
    fun obtainCardCountsMap(cardId: Long): Map<String, Long>
    fun updateByPocketId(pocketId: Long)
    fun insertDoubleLink(entity: DoubleLinkEntity): Long
    fun updateAnnotationList(id: Long, annotationJson: String)
    fun updateMemoryStage(ids: List<Long>, stage: CardMemoryStage, isAssist: Boolean)
    fun updateTestFlag(ids: List<Long>, isTest: Boolean?): Int
    fun countAllCards(): Int
    /** The number of cards outside the recycle bin (as [countAllCards]), emitted again on change. */
    fun observeArticleCount(): Flow<Int?>
    /** The number of card bags, emitted again on change. */
    fun observeDocCount(): Flow<Int?>
    fun observeArticleById(id: Long): Flow<ArticleEntity?>
    fun getDailyCreatedCountList(startTime: Long, endTime: Long): List<CardDao.LocalDayCount>
    fun getDailyReviewCountList(startTime: Long, endTime: Long): List<CardDao.LocalDayCount>
    fun getMemoryCardWithMaxTime(startTime: Long, endTime: Long): Flow<List<CardDao.MemoryCardTime>>
    fun getArticlesPreviewByIds(ids: List<Long>): List<ArticleEntity>
    fun countMemoryModels(): Int
    fun getCustomMemoriesByIds(ids: List<Long?>): List<CustomMemoryEntity?>
    fun getAllCardBag(): List<DocManagementEntity>
    fun getAllArticle(): List<ArticleEntity>
    fun deleteCardTemplate(id: Long, isRapidAccess: Boolean)
    fun getCardByImg(imgName: String): ArticleEntity?
    fun getDoubleLink(fromCardId: Long, toCardId: Long): DoubleLinkEntity?
    fun updateDoubleLinkContent(fromCardId: Long, toCardId: Long, content: String): Int
    fun queryCardBagList(): PagingSource<Int, DocManagementEntity>
    /** Every label with its cards, in label order; emits again after each change. */
    fun getLabelsWithArticles(): Flow<List<LadleWithArticle>>
    /** Sets the parent of the entry cardId (a card bag or group) to newCardBagId. */
    fun moveCardToCardBag(newCardBagId: Long, cardId: Long)
    /** Moves the cards to group newCardId, after its cards. */
    fun moveRecycleCardToCard(blockIds: List<Any?>, newCardId: Long)
    /** Resets the memory state of the cards of group pocketId (it moves to another memory model). */
    fun changeDocType(pocketId: Long)
    /** Sets the card's next memory time; returns the changed row count. */
    fun setNextTimeOfMemory(nextTime: Long, cardId: Long): Int
    /** Counts a new card into its card bag's cards learned today. */
    fun updateCardPinnedByNewCard(cardId: Long)
    /**
     * Multi-select of the card bag's card list turned on or off: the card bag's row is stamped, so
     * the card pages that observe it reload with or without their selection marks.
     */
    fun changeCardBagMulti(isMulti: Boolean, cardBagId: Long)
    fun addLadleCrossRef(ref: LadleCrossRef)
    /** Sets the card bag's cover (null clears it); returns the changed row count. */
    fun updateCover(id: Long, coverName: String?): Int
    /** Days until the card bag's new cards are learnt: -1 none left, 0 today, null unknown. */
    fun getFinishLearnTime(cardBagId: Long): Int?
    /**
     * Moves the cards into the default group of card bag newCardBagId, after its cards; move is
     * true for cards coming out of the recycle bin.
     */
    fun moveCardToDocument(newCardBagId: Long, cardIds: List<Any?>, move: Boolean)
    /** A card whose back tips or audio match the LIKE pattern, or null. */
    fun getCardStickerByName(pattern: String): Long?
    /** A card whose back tips, cover or images match the LIKE pattern, or null. */
    fun getAlbumCard(pattern: String): Long?
    /** Removes the card's link to label ladleId (every label link when null); returns the removed count. */
    fun countByTwoIds(ladleId: Long?, cardId: Long): Int
    /** The card bag's cards in learning. */
    fun countWithFilters(cardBagId: Long): Int
    /** Days until the card bag's reviews finish after learnFinishDays (the new cards' finish), or null. */
    fun getFinishReviewTime(learnFinishDays: Int?, cardBagId: Long): Int?
    /** The card bag's cards under a filter tag: 0 all, 1 new, 2 learning, 4 complete, 8 stopped, 16 archived. */
    fun countCardsByFilter(cardBagId: Long, filterTag: Byte): Int
    /** Stores a page of market items, emptying market_table first when clear (a refresh). */
    fun saveMarketItems(items: List<MarketItemEntity>, clear: Boolean)
    /** Cards with a remembered log lying in [start, end], once each. */
    fun getDailyMemoryCountRemembered(start: Long, end: Long): Int
    /** Cards with a forgotten log lying in [start, end], once each. */
    fun getDailyMemoryCountForgotten(start: Long, end: Long): Int
    /** The memory logs lying in [start, end]. */
    fun getDailyMemoryLog(start: Long, end: Long): List<CardMemoryLogEntity>
    /** Sets the card bag's daily new-card reset time (minutes of the day). */
    fun updateDocLearnQueueUpdateTime(minutes: Int, cardBagId: Long): Int
    fun updateDocToNewCardLearnQueue(cardBagId: Long, mode: NewCardLearningMode): Int
    fun updateDocToOldCardReviewQueue(cardBagId: Long, order: CardReviewOrder): Int
    /** The card bag's new cards (never learned). */
    fun countNewCards(cardBagId: Long): Int
    /** The count of card-level double links with the card at either end. */
    fun queryConnectionCardSize(cardId: Long): Int
    /** The group's cards whose order lies after fromOrder up to toOrder. */
    fun getTemporaryRapidList(fromOrder: Int, groupId: Long, toOrder: Int): List<ArticleEntity>
    fun updateArticleOrder(order: Int, id: Long)
    /** The card bag's groups with their cards, for sharing it. */
    fun getShareCardMap(pocketId: Long): Map<ShardGroup, List<ShardCard>>
    /** The double links between cards of the card bag, for sharing it. */
    fun getShareDoubleLinks(pocketId: Long): List<ShareDoubleLink>
    /** Inserts or updates the memory models; returns their row ids. */
    fun upsertMemories(entities: List<CustomMemoryEntity>): List<Long>
    /** The card's annotations as stored (JSON); emits again after each change. */
    fun observeAnnotationJson(cardId: Long): Flow<String>
    /** Deletes the card-level link from fromCardId to toCardId; returns the deleted row count. */
    fun deleteDoubleLink(fromCardId: Long, toCardId: Long): Int
    /** The cards that cardId links to, with their link, newest link first; emits again after each change. */
    fun getDoubleLinkToArticles(cardId: Long): Flow<Map<DoubleLinkEntity, ArticleEntity>>
    /** The cards that link to cardId, with their link, newest link first; emits again after each change. */
    fun getDoubleLinkFromArticles(cardId: Long): Flow<Map<DoubleLinkEntity, ArticleEntity>>
    /** Sets the memory model of card bag cardBagId (null: none). */
    fun changeMemoryIdOfCard(cardBagId: Long, memoryModelId: Long?)
    /** The label named name, or null. */
    fun getLabelByName(name: String): DocManagementEntity?
    /** Adds a label after the last one and hands its id to onAdded; DupName when the name is taken. */
    fun addLabel(name: String, onAdded: (Long) -> Unit): LabelCode
    /** Cards whose fixed points (fixedPointCard) match the LIKE pattern; emits again after each change. */
    fun observeFixedPointCardArticles(pattern: String): Flow<List<ArticleEntity>>
    /** Cards whose blocks (articleJson) match the LIKE pattern; emits again after each change. */
    fun observeArticleJsonArticles(pattern: String): Flow<List<ArticleEntity>>
    /** The card bags holding cards with a memory log in [start, end], once each. */
    fun getDistinctCardBags(start: Long, end: Long): List<CardDao.CardBagIdAndName>
    /** The memory model of the card's card bag. */
    fun getCustomMemoryLevel(cardId: Long): CustomMemoryEntity?
    /** The card bag's memory list: due cards and new ones (null: by its learning mode), in its memory order. */
    fun getCardMemorySortIds(docId: Long, newCardIds: List<Long>?): List<Long>
    /** Moves the card to memory stage [stage], its next time from the model's interval for it. */
    fun updateMemoryState(cardId: Long, stage: Int, addRecord: Boolean)
    /** The groups of a card bag, in group order; emits again after each change. */
    fun observeChildDocManagementList(pocketId: Long): Flow<List<DocManagementEntity>>
    /** A null isTop toggles each card, as in updateStar. */
    fun updateTop(ids: List<Long>, isTop: Boolean?): Int
    /** The labels linked to the card; emits again after each change. */
    fun allLadleByCardInfoId(cardId: Long): Flow<List<DocManagementEntity>>
    /** The labels linked to the card through ladleCrossRef_table, read once. */
    fun findFileInfoList(cardId: Long): List<DocManagementEntity>
    /** Clears the card's memory record (a card put back among the new cards); returns the changed row count. */
    fun resetArticle(id: Long): Int
    /** Every memory model; emits again after each change. */
    fun getMemoriesFlow(): Flow<List<CustomMemoryEntity>>

    @Query("SELECT * FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? AND is_default = 1 LIMIT 1")
    fun findDocManagement(pocketId: Long): DocManagementEntity?

    @Query("SELECT * FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? ORDER BY management_order ASC")
    fun getChildDocManagementList(pocketId: Long): List<DocManagementEntity>

    @Query("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = :pocketId limit 1) as sort, (SELECT * FROM article_table WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = :pocketId)) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
    fun getArticleIds(pocketId: Long): List<Long>

    @Query("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_groupId = ?) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC")
    fun getChildArticleIds(pocketId: Long, groupId: Long): List<Long>

    @Query("SELECT * FROM docManagement_table WHERE management_parent_id = (SELECT management_id FROM docManagement_table WHERE management_category =2 AND is_default = 1 LIMIT 1) AND management_category =3 AND is_default = 1 LIMIT 1")
    fun queryDocManagement(): DocManagementEntity?

    @Upsert
    fun insertMemoryLog(entity: CardMemoryLogEntity): Long

    @Query("DELETE FROM market_table WHERE id = ?")
    fun deleteShareByLocalId(id: Long): Int

    /** Ids of the bag's cards that pass the grouping screen's filters, in its order (review ahead). */
    fun queryAheadMemoryCardIds(
        cardBagId: Long, likeText: String?, isTest: Boolean?, memoryEndTime: Long?, selectGroupId: Long?,
        filterTag: Byte, hasLabels: Boolean, labels: List<Long>, labelCount: Int, starOnly: Boolean,
    ): List<Long>

    /**
     * Deletion cascades recursively, children before the parent row: a category removes its
     * pockets, a pocket its groups, a group its articles. A null or any other type is ignored.
     */
    suspend fun deleteEntity(c: Any?) {
        if (c == null) return
        when (c) {
            is DocManagementEntity -> {
                val cid = c.id
                when (c.category) {
                    is Type.Pocket -> {
                        for (group in getDocManagementsByType(Type.Group, cid)) deleteEntity(group)
                        val alarmId = c.learnRemindTimeDay
                        if (alarmId != null) {
                            // the pocket's scheduled alarm is removed along with it
                            val context = withContext(Dispatchers.Main) { App.appContext }
                            AlarmReceiver.cancelAlarms(context, listOf(cid to alarmId))
                        }
                    }

                    is Type.Category -> {
                        // This check runs before any pocket is removed, so refusing to delete the
                        // last category leaves its contents intact.
                        if (getCateList().size <= 1) {
                            throw DefineRuntimeException(App.appContext.getString(R.string.err_keep_last_category))
                        }
                        for (pocket in getDocManagementsByType(Type.Pocket, cid)) deleteEntity(pocket)
                    }

                    is Type.Group -> {
                        for (article in getArticlesById(cid)) deleteEntity(article)
                    }

                    is Type.Label -> {
                        deleteLabelById(cid)
                        // Labels use their own delete and return early, so deleteCardById never
                        // runs for them.
                        return
                    }
                }
                // Reached only by pockets, categories and groups, after their children are gone.
                deleteCardById(cid)
            }

            is ArticleEntity -> deleteListById(listOf(c.id))
        }
    }

    enum class LabelCode { Succeed, Error, DupName }
}
