/*
 * Sits between callers and FmSystemDao, turning operations on card bags, groups, labels and cards
 * into DAO calls, and adds rules only in a few places. Most methods pass their arguments on
 * unchanged and run on the caller's thread; reorderingFmsSystem and deleteFms switch to
 * Dispatchers.IO themselves. A search string is trimmed and wrapped in wildcards before it reaches
 * the paging query, a reorder is routed by the category of the src entity, and deleting a default
 * group is refused. mergeCardBag chains these steps: it looks up the source bag, re-homes its
 * groups under the target with upsertDoc, then deletes the source through deleteFms.
 */
package club.miletor.android.repository

import androidx.paging.PagingSource

import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.ArticleAmdtEntity
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.DefineRuntimeException

import com.blankj.utilcode.util.StringUtils

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import club.miletor.android.database.fmsdaos.ShardCard
import club.miletor.android.database.fmsdaos.ShardGroup
import club.miletor.android.database.fmsdaos.ShareDoubleLink
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.NewCardLearningMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi


/**
 * Holds no state besides dao, so one instance can serve any caller; thread choice is left to each
 * method as described for the suspend ones.
 */
@ExperimentalSerializationApi
class FmSystemRepository(val dao: FmSystemDao) {

    // 1. 插入或更新实体，返回 ID
    fun insertEntity(id: Long, name: String, order: Int? = null, colorSignNum: Int? = null): Long {
        // The last upsertDoc argument is always null here, while mergeCardBag passes an existing
        // group's id in that slot; order and colorSignNum reach the DAO as null when the caller
        // omits them.
        return dao.upsertDoc(id, name, order, colorSignNum, null)
    }

    // 2. 核心功能：获取游标分页源
    fun createFullGroupingPagingSource(
        queryFix: Long,
        groupFix: Byte,
        groupId: List<Long>,
        docCard: Long?,
        isFuzzy: Boolean,
        searchContent: String,
        isTester: Boolean?,
        filterTimeUpper: Long?
    ): PagingSource<Int, ArticleEntity> {
        // A blank or whitespace-only search becomes null for both the plain and the wrapped value,
        // so the query receives no text filter; for example "  cat " gives content "cat" and
        // wrappedContent "%cat%", the wildcard form SQL LIKE uses for a substring match.
        val content = searchContent.trim().takeIf { it.isNotEmpty() }
        val wrappedContent =
            if (content == null) null
            else "%$content%"

        // The emptiness flag and the size travel with the list, so the query can tell "no group
        // filter" apart from a filter on specific groups.
        // isFuzzy is the starred-label choice (label 0, as TaskRunner passes it): only starred cards pass.
        return dao.fullGroupingAndArticlePagingSource(
            queryFix,
            content,
            wrappedContent,
            isTester,
            filterTimeUpper,
            docCard,
            groupFix,
            groupId.isNotEmpty(),
            groupId,
            groupId.size,
            isFuzzy
        )
    }

    // 3. 查询 Flow
    fun observeManagement(type: Type, name: String? = null): Flow<List<DocManagementEntity>> {
        return dao.loadDocsByType(type, name)
    }

    // 4. 移动排序
    suspend fun reorderingFmsSystem(srcId: Long, movedId: Long, type: Type) = withContext(Dispatchers.IO) {
        // Both ids must resolve to an entity of the given type, otherwise DefineRuntimeException
        // is thrown before any row is touched.
        val src = dao.getDocManagement(srcId, type) ?: throw DefineRuntimeException("no entity")
        val moved = dao.getDocManagement(movedId, type) ?: throw DefineRuntimeException("no entity")
        // Moving an entity onto itself (src equal to moved) is a no-op, so the DAO sort methods
        // never see identical arguments.
        if (src == moved) return@withContext

        // The branch is chosen by src.category, not by the type argument, so the stored category
        // decides which DAO sort routine runs.
        when (src.category) {
            Type.Category -> dao.upperCategory(src, moved)
            Type.Group -> dao.upperGroup(src, moved)
            Type.Pocket -> dao.upperPocket(src, moved)
            Type.Label -> {
                dao.modifySortLabel(src, moved)
                return@withContext
            }
        }
    }

    // 5. 处理卡片结果
    /**
     * Creates a card bag under id (type: its name, sortKeyword: its cover) with its default group
     * (refinedText: its name, count: its order); returns [card bag id, group id].
     */
    fun queryCardsByArrangement(
        id: Long, type: String, arrangement: CardArrangement?,
        sortKeyword: String?, refinedText: String?, count: Int?
    ): List<Long> {
        // 直接调用 DAO 的事务包装方法
        return dao.processAndFetchArticles(id, type, arrangement, sortKeyword, refinedText, count)
    }

    /** Stores a page of market items; a refresh (clear) empties the stored list first. */
    @JvmName("saveMarketItems")
    fun saveCardOrder(items: ArrayList<MarketItemEntity>, clear: Boolean) = dao.saveMarketItems(items, clear)

    // 6. 列表排序
    fun saveCardOrder(entities: ArrayList<ArticleAmdtEntity>, shouldPurgeWorkspace: Boolean) {
        // The clear has to come before the save: with shouldPurgeWorkspace the given entities
        // replace the stored sorting, and without it they are written on top of the rows already
        // there.
        if (shouldPurgeWorkspace) {
            dao.clearSorting()
        }
        dao.saveSorting(entities)
    }

    // 7. 查询计数
    fun countByName(id: Long, name: String): Int {
        return dao.getCountByName(id, name)
    }

    // 8. 外观模式标记
    fun applyShowMode(id: Long, mode: CardShowMode) {
        dao.markShowMode(id, mode)
    }

    fun removeShowMode(id: Long, mode: CardShowMode) {
        dao.unmarkShowMode(id, mode)
    }

    fun clearAllCards() {
        dao.removeAllCardData()
    }

    // 1. 删除时的逻辑判断
    suspend fun deleteFms(entity: Any) = withContext(Dispatchers.IO) {
        // Only a DocManagementEntity of category Group with isDefault set is refused, with the
        // message taken from the string resource; every other object, of any type, is handed to
        // deleteEntity as is.
        if (entity is DocManagementEntity && entity.category == Type.Group && entity.isDefault) {
            throw DefineRuntimeException(StringUtils.getString(R.string.dont_delete_def_group))
        }
        dao.deleteEntity(entity)
    }

    /** The card bag's groups, again after each change. */
    fun getAllLabelsFlow(cardBagId: Long): Flow<List<DocManagementEntity>> =
        dao.observeChildDocManagementList(cardBagId)

    fun getCardMemorySortIds(docId: Long, newCardIds: List<Long>?): List<Long> =
        dao.getCardMemorySortIds(docId, newCardIds)

    /** The card bag's groups with their cards, for sharing it. */
    fun getShareCardMap(pocketId: Long): Map<ShardGroup, List<ShardCard>> = dao.getShareCardMap(pocketId)

    /** The double links between cards of the card bag, for sharing it. */
    fun getShareDoubleLinks(pocketId: Long): List<ShareDoubleLink> = dao.getShareDoubleLinks(pocketId)

    fun updateDocLearnQueueUpdateTime(minutes: Int, cardBagId: Long): Int =
        dao.updateDocLearnQueueUpdateTime(minutes, cardBagId)

    fun updateDocToNewCardLearnQueue(cardBagId: Long, mode: NewCardLearningMode): Int =
        dao.updateDocToNewCardLearnQueue(cardBagId, mode)

    fun updateDocToOldCardReviewQueue(cardBagId: Long, order: CardReviewOrder): Int =
        dao.updateDocToOldCardReviewQueue(cardBagId, order)

    /** Sets the group's colour mark (signColor; null: none). */
    fun updateGroupColor(groupId: Long, color: Int?) {
        // An unknown groupId returns silently with nothing written; copy keeps every other field
        // of the stored group and replaces only signColor.
        val group = dao.getDocManagementById(groupId) ?: return
        dao.updateDocManagement(group.copy(signColor = color))
    }

    fun getAllManagements(): List<DocManagementEntity> {
        return dao.loadDocManagements()
    }

    fun observeAllManagements(): Flow<List<DocManagementEntity>> {
        return dao.getDocManagements()
    }

    // 2. 简单的 DAO 转发
    fun getArticleAmdt(id: Long): ArticleAmdtEntity? {
        return dao.findAmdtByArticleId(id)
    }

    fun getManagement(id: Long): DocManagementEntity? {
        return dao.getDocManagementById(id)
    }

    fun getCardsByGroup(id: Long): List<ArticleEntity> {
        return dao.getArticlesById(id)
    }

    // 3. 计数函数
    fun countCardsByFlag(id: Long, flag: Boolean): Int {
        return dao.countCardsWithSpecialFlag(id, flag)
    }

    fun countCards(id: Long): Int {
        return dao.countArticlesWithShowMode(id)
    }

    fun countChildren(id: Long): Int {
        return dao.countByParent(id)
    }

    fun getChildCards(id: Long): List<ArticleEntity> {
        return dao.loadChildArticles(id)
    }

    fun getCardsInRange(startTime: Long, endTime: Long): List<ArticleEntity> {
        return dao.loadArticlesInRange(startTime, endTime)
    }

    /** The default card bag's default group, where cards made outside a card bag go. */
    fun getDefaultManagement(): DocManagementEntity? {
        return dao.queryDocManagement()
    }

    fun getManagementByType(id: Long, type: Type): DocManagementEntity? {
        return dao.getDocManagement(id, type)
    }

    fun findDocManagement(pocketId: Long): DocManagementEntity? {
        return dao.findDocManagement(pocketId)
    }

    fun getArticleIds(pocketId: Long): List<Long> {
        return dao.getArticleIds(pocketId)
    }

    fun getChildArticleIds(pocketId: Long, groupId: Long): List<Long> {
        return dao.getChildArticleIds(pocketId, groupId)
    }

    fun getDocName(id: Long): String? {
        // Null both when no entity has this id and when its name is null.
        return dao.getDocManagementById(id)?.name
    }

    fun getListByType(type: Type, parentId: Long?): List<DocManagementEntity> {
        return dao.getDocManagementsByType(type, parentId)
    }

    fun observeManagementByType(id: Long, type: Type): Flow<DocManagementEntity?> {
        return dao.dataObserverDocManagement(id, type)
    }

    // 4. 市场相关
    fun queryMarketList(): PagingSource<Int, MarketItemEntity> {
        return dao.queryMarketList()
    }

    fun getCardByImg(imgName: String): ArticleEntity? {
        return dao.getCardByImg(imgName)
    }

    /**
     * Every card bag, page by page, for the card-test list.
     */
    fun getCardBagAVC2(): PagingSource<Int, DocManagementEntity> {
        return dao.queryCardBagList()
    }

    fun getCardMap(cardId: Long): Map<String, Long> {
        return dao.obtainCardCountsMap(cardId)
    }

    suspend fun mergeCardBag(sourceBagId: Long, targetBagId: Long): Boolean {
        // Returns false, having changed nothing, when sourceBagId does not resolve to an entity of
        // type Pocket.
        val sourceBag = dao.getDocManagement(sourceBagId, Type.Pocket) ?: return false
        // A default card bag cannot be merged away; the exception is thrown before any DAO write
        // happens.
        if (sourceBag.isDefault) {
            throw DefineRuntimeException(
                Objects.requireNonNull(
                    StringUtils.getString(R.string.merge_card_bag_default_error, null)
                )
            )
        }
        dao.updateByPocketId(sourceBagId)
        // 将源卡包下的子项转移到目标卡包
        val list = dao.getDocManagementsByType(Type.Group, sourceBagId) as List<DocManagementEntity>
        // Each group of the source bag is upserted under targetBagId, keeping its name, its colour
        // and its own id, with order left null; a source with groups of id 5 and 6 leads to two
        // upsertDoc calls, both with targetBagId as the first argument.
        for (item in list) {
            dao.upsertDoc(
                targetBagId,
                item.name,
                null,
                item.signColor,
                item.id
            )
        }

        // deleteFms runs on Dispatchers.IO; any exception it throws, including the default-group
        // guard, is turned into false, and the writes above have already been made by then and
        // stay in place.
        return try {
            deleteFms(sourceBag)
            true
        } catch (_: Exception) {
            false
        }
    }

    /** The ids of the cards of card bag cardBagId that are in the test, in card order. */
    fun getCardsListByCardBagId(cardBagId: Long): List<Long> =
        dao.loadChildArticles(cardBagId).filter { it.isTest }.map { it.id }

}
