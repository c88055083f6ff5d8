package club.miletor.android.filesystem.card_info

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FmSystemQueryCallback

/**
 * Appends to the caller's list the groups of the card's bag that the card could move into.
 */
internal class CardDataCollector(
    private val fragment: CardInfoFragment,
    private val results: ArrayList<ViewData>
) {
    suspend fun collect() {
        val repository = fragment.viewModel5.cardRepository
        
        // Fragment args are read on the main thread; the Room query below runs on the calling
        // dispatcher.
        val cardBagId = withContext(Dispatchers.Main) { cardBagId(fragment) }
        val dao = repository.dao as FmSystemDao_Impl
        // A blocking Room call; a null bag leaves results empty.
        val bag = performBlocking(dao.__db, true, false, FmSystemQueryCallback(cardBagId, dao, 19)) as DocManagementEntity?
        val bagId = bag?.id

        val articleRepository = fragment.viewModel5.cardRepository
        val groupId = withContext(Dispatchers.Main) { CardGroupIdFetcher(fragment).fetch() }
        val article = CardDao.findArticle(articleRepository.dao, groupId)
        // Null when no article matches, so no group is excluded below.
        val artGroupId = article?.groupId

        if (bagId != null) {
            val groups = fragment.viewModel5.fmSystemRepository.dao.findListByType(Type.Group, bagId)
            
            // Offer every group of the bag except the one the card is already in
            for (group in groups.filter { it.id != artGroupId }) {
                results.add(ViewData(group.id, group.name))
            }
        }
    }
}
