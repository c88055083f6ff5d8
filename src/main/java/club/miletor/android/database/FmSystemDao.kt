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
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.CardDao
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
    /**
     * Deletion cascades recursively, children before the parent row: a category removes its
     * pockets, a pocket its groups, a group its articles. A null or any other type is ignored.
     */
    fun updateGroup(sourceId: Long?, targetId: Long?): Int
    fun removeById(id: Long)
    fun getDocManagementById(id: Long): DocManagementEntity?
    fun getDocManagement(id: Long, type: Type): DocManagementEntity?
    fun insertArticle(entity: ArticleEntity): Long
    fun insertDocManagement(entity: DocManagementEntity): Long
    fun getPairByFlags(pocketId: Long, star: Boolean, rapidCard: Boolean): Pair<Int, Long?>
    suspend fun modifySortLabel(from: DocManagementEntity, to: DocManagementEntity)
    fun getFirstDocManagement(): DocManagementEntity?
    fun getArticlesByIds(ids: List<Long>, includeUngrouped: Boolean): List<ArticleEntity>
    fun getCardCountById(id: Long): Int?
    fun queryPage(pageSize: Int, parentId: Long, pageIndex: Int): List<*>
    fun getCustomMemoryById(id: Long): CustomMemoryEntity?
    fun getDocsByTypePaged(type: Type, minOrder: Int, maxOrder: Int, parentId: Long): List<*>
    fun getDocManagementsByType(type: Type, parentId: Long?): List<DocManagementEntity>
    fun countByParent(parentId: Long): Int
    fun updateRapidAccess(ids: List<Long>, isRapidAccess: Boolean?): Int
    fun countByThreeIds(folderId: Long, memoryNextTimeStart: Long, memoryNextTimeEnd: Long): Int
    fun countByLongId(id: Long): Int
    fun updateStar(ids: List<Long>, isStar: Boolean?): Int
    fun updateArticle(entity: ArticleEntity)
    fun updateOrder(order: Int, id: Long)
    fun updateDocManagement(entity: DocManagementEntity)
    fun rename(id: Long, name: String): Int
    fun deleteByType(type: Type)
    fun getCateList(): List<DocManagementEntity>
    fun getArticlesById(groupId: Long): List<ArticleEntity>
    fun deleteLabelById(id: Long)
    fun deleteCardById(id: Long)
    fun deleteListById(ids: List<Long>)
    fun upsertDoc(id: Long, name: String, order: Int?, colorSignNum: Int?, docManagementId: Long?): Long
    fun fullGroupingAndArticlePagingSource(
        queryFix: Long, content: String?, wrappedContent: String?, isTester: Boolean?, filterTimeUpper: Long?,
        docCard: Long?, groupFix: Byte, hasGroups: Boolean, groupIds: List<Long>, groupCount: Int, isFuzzy: Boolean,
    ): PagingSource<Int, ArticleEntity>
    fun loadDocsByType(type: Type, name: String?): Flow<List<DocManagementEntity>>
    fun upperCategory(from: DocManagementEntity, to: DocManagementEntity)
    fun upperGroup(from: DocManagementEntity, to: DocManagementEntity)
    fun upperPocket(from: DocManagementEntity, to: DocManagementEntity)
    fun processAndFetchArticles(id: Long, type: String, arrangement: CardArrangement, sortKeyword: String?, refinedText: String?, count: Int?): List<ArticleEntity>
    fun clearSorting()
    fun saveSorting(entities: List<ArticleAmdtEntity>)
    fun getCountByName(parentId: Long, name: String): Int
    fun markShowMode(id: Long, mode: CardShowMode)
    fun unmarkShowMode(id: Long, mode: CardShowMode)
    fun removeAllCardData()
    fun loadDocManagements(): List<DocManagementEntity>
    fun getDocManagements(): Flow<List<DocManagementEntity>>
    fun findAmdtByArticleId(articleId: Long): ArticleAmdtEntity?
    fun countCardsWithSpecialFlag(id: Long, isTest: Boolean): Int
    fun countArticlesWithShowMode(id: Long): Int
    fun loadChildArticles(pocketId: Long): List<ArticleEntity>
    fun loadArticlesInRange(startTime: Long, endTime: Long): List<ArticleEntity>
    fun dataObserverDocManagement(id: Long, type: Type): Flow<DocManagementEntity?>
    fun queryMarketList(): PagingSource<Int, MarketItemEntity>
    fun obtainCardCountsMap(cardId: Long): Map<String, Long>
    fun updateByPocketId(pocketId: Long)
    fun insertDoubleLink(entity: DoubleLinkEntity)
    fun updateAnnotationList(id: Long, annotationJson: String)
    fun updateMemoryStage(ids: List<Long>, stage: CardMemoryStage, isAssist: Boolean)
    fun updateTestFlag(ids: List<Long>, isTest: Boolean?): Int
    fun countAllCards(): Int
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
    fun queryLabelCards(labelId: Long): PagingSource<Int, ArticleEntity>
    /** Every label with its cards, in label order; emits again after each change. */
    fun getLabelsWithArticles(): Flow<List<LadleWithArticle>>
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
