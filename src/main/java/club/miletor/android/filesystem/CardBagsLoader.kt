/*
 * Builds (id, name, selected) rows for the card-bag list: an "all" row first, then each Pocket
 * entry.
 */
package club.miletor.android.filesystem

import club.miletor.android.R
import club.miletor.android.database.entitys.Type

class CardBagsLoader(
    private val fragment: SelectDialogFragment,
    private val data: SelectViewMode.SearchCardData
) {
    suspend fun load(): List<Triple<Long, String?, Boolean>> {
        val repository = fragment.selectViewMode.fmSystemRepository
        // A domain id of 0 is passed to the DAO as null rather than as an id.
        val domainId = data.rangeDomainId.takeIf { it != 0L }
        val cardBags = mutableListOf<Triple<Long, String?, Boolean>>()
        // The "all" row has id 0, so it is the selected row when rangeCardBagId is 0.
        cardBags.add(Triple(0L, fragment.getString(R.string.all_text), 0L == data.rangeCardBagId))
        repository.dao.getDocManagementsByType(Type.Pocket, domainId).forEach {
            cardBags.add(Triple(it.id, it.name, it.id == data.rangeCardBagId))
        }
        return cardBags
    }
}
