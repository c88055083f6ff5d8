/*
 * Fills the caller's results list with the groups a card can be moved into. Argument reads switch
 * to the main thread, while the queries run on the calling thread, which CardListCollector puts on
 * Dispatchers.IO.
 */
package club.miletor.android.filesystem.card_info

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FmSystemQueryCallback

internal class CardDataCollector(
    private val fragment: CardInfoFragment,
    private val results: ArrayList<ViewData>
) {
    suspend fun collect() {
        val repository = fragment.viewModel.cardRepository
        
        // Both fetchers return fragment.args.cardId, so the entity lookup and the article lookup
        // use the same id.
        val cardBagId = withContext(Dispatchers.Main) { CardEntityFetcher(fragment).fetch() }
        val dao = repository.dao as FmSystemDao_Impl
        // This is a read-only, non-transactional Room query; the entity is null when nothing
        // matches, and then results stays empty.
        val bag = performBlocking(dao.__db, true, false, FmSystemQueryCallback(cardBagId, dao, 19.toByte())) as DocManagementEntity?
        val bagId = bag?.id

        val articleRepository = fragment.viewModel.cardRepository
        val groupId = withContext(Dispatchers.Main) { CardGroupIdFetcher(fragment).fetch() }
        val article = articleRepository.dao.findArticle(groupId)
        // This is null when no article is found, and then the filter below keeps every group.
        val artGroupId = article?.groupId

        if (bagId != null) {
            val groups = fragment.viewModel.fmSystemRepository.dao.getDocManagementsByType(Type.Group, bagId)
            
            // Offer every group of the bag except the one the card is already in
            for (group in groups.filter { it.id != artGroupId }) {
                results.add(ViewData(group.id, group.name))
            }
        }
    }
}
