/*
 * Resolves the label for the chosen domain: the name of the Category entry with that id, or the
 * "all" string when the id is 0 or the lookup yields no name.
 */
package club.miletor.android.filesystem

import club.miletor.android.R
import club.miletor.android.database.entitys.Type

class DomainNameLoader(
    private val fragment: SelectDialogFragment,
    private val data: SelectViewMode.SearchCardData
) {
    suspend fun load(): String {
        val repository = fragment.selectViewMode.fmSystemRepository
        val domainId = data.rangeDomainId.takeIf { it != 0L }
        return if (domainId != null) {
            repository.dao.getDocManagement(domainId, Type.Category)?.name
                ?: fragment.getString(R.string.all_text)
        } else {
            fragment.getString(R.string.all_text)
        }
    }
}
