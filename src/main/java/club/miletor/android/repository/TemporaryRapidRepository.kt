/*
 * Keeps a table of rapid-access entries, each pointing at either a card bag or a card, next to the
 * main system DAO. initTemporaryRapid fills the table from every card bag and article.
 * deleteTemporaryRapids first calls back into systemDao for each entry's target and only then
 * drops the entries. The remaining methods are read-through queries, plus a live count per entry
 * type.
 */
package club.miletor.android.repository

import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.entitys.TemporaryRapidEntity
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.database.fmsdaos.TemporaryRapidDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Marking the class with this opt-in annotation means every caller of it must opt in as well.
 */
@ExperimentalSerializationApi
class TemporaryRapidRepository(
    val systemDao: FmSystemDao,
    private val temporaryRapidDao: TemporaryRapidDao,
) {
    suspend fun initTemporaryRapid() {
        withContext(Dispatchers.IO) {
                temporaryRapidDao.countTemporaryRapids()
                // Bags are added before articles, so with 2 bags and 3 articles the list holds 5
                // entries, with the two CARD_BAG ones first.
                val insertData = arrayListOf<TemporaryRapidEntity>()
                (systemDao.getAllCardBag()).forEach {
                    insertData.add(TemporaryRapidEntity(it.id, TemporaryRapidType.CARD_BAG))
                }
                (systemDao.getAllArticle()).forEach {
                    insertData.add(TemporaryRapidEntity(it.id, TemporaryRapidType.CARD))
                }
                // All entries reach the DAO in a single call rather than one call per row.
                temporaryRapidDao.upsertRapids(insertData)
        }
    }

    fun deleteTemporaryRapids(accessIds: List<Long>) {
        // The entries are fetched first because their type and targetId are still needed, and once
        // the rows are deleted below they can no longer be looked up.
        val temporaryRapids = temporaryRapidDao.getByAccessIds(accessIds)
        temporaryRapids.forEach {
            // Access ids with no stored entry produce no systemDao call, but they are still passed
            // to the delete.
            when(it.type) {
                TemporaryRapidType.CARD -> {
                    systemDao.updateRapidAccess(listOf(it.targetId), false)
                }
                TemporaryRapidType.CARD_BAG -> {
                    systemDao.deleteCardTemplate(it.targetId, false)
                }
            }
        }
        temporaryRapidDao.deleteByAccessIds(accessIds)
    }


    /**
     * The bag's cards to learn or review now, and the time of its next review.
     */
    fun getDocAllCountAndNextMemoryTime(docId: Long): Pair<Int, Long?> =
        systemDao.getPairByFlags(docId, true, true)

    /** The count of rapid-access entries of one type, again after each change. */
    fun getCountByTypeFlow(type: TemporaryRapidType): Flow<Int> =
        temporaryRapidDao.observeByType(type).map { it.size }

    fun allDocCardCount(docId: Long): Int = systemDao.countArticlesWithShowMode(docId)
}
