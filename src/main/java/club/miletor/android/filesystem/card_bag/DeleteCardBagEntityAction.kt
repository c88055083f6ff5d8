/*
 * Deletes a card bag's records and then its cover image file. Any exception is shown on the main
 * dispatcher through `DeleteCardBagErrorAction`.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCardBagEntityAction(
    private val fragment: PackageManagePagerFragment,
    private val cardBagId: Long
) {
    suspend operator fun invoke() {
        val fileManagerSystemRepository = fragment.cardBagViewModel.fmSystemRepository
        // If the bag cannot be found, the action returns without doing anything.
        val cardBag = fileManagerSystemRepository.dao.getDocManagement(
            cardBagId,
            Type.Pocket
        ) ?: return
        try {
            fileManagerSystemRepository.deleteFms(cardBag)
            val imagePath = cardBag.coverImageName
            // The cover file is removed only after `deleteFms` succeeds; if that call throws, the
            // image is kept.
            ImageSelectionUtil.deleteImageFile(imagePath, true)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                DeleteCardBagErrorAction(
                    e
                ).invoke()
            }
        }
    }
}
