/*
 * Replaces filterState with the Pocket document's id, name and cover; if none exists, state stays
 * unchanged.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.Type

internal suspend fun ShareMarkViewModel.initSateData(id:Long) {
    fmSystemRepository.dao.getDocManagement(id,Type.Pocket)?.let { doc->
        filterState.value = ShareCardBagData(cardBagId = id, shareName = doc.name, coverImageName = doc.coverImageName)
    }
}
