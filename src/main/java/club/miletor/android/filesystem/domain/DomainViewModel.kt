package club.miletor.android.filesystem.domain

import androidx.lifecycle.ViewModel
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import kotlinx.coroutines.flow.Flow

class DomainViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository,
) : ViewModel() {
    /** The domains that the home screen shows as tabs. */
    val domains: Flow<List<DocManagementEntity>> = fmSystemRepository.observeManagement(Type.Category)

    /** Makes a new card bag with its default group under the domain; returns the bag's id. */
    fun addCardBag(domainId: Long, name: String): Long =
        fmSystemRepository.queryCardsByArrangement(domainId, name, null, null, null, null)[0]
}
