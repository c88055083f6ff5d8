package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingCoverSaveAction(
    private val fragment: PackageManagePagerFragment,
    private val pair: Pair<*, *>,
    private val path: String?
) {
    suspend fun run() {
        val state = (pair.second)
        val repository = fragment.cardBagViewModel.fmSystemRepository
        // A second value that is not a Long, or no pocket row for that id, ends the run with no
        // notice.
        val item = repository.dao.getDocManagement(
            id = state as? Long ?: return,
            type = Type.Pocket
        ) ?: return
        // Read before the name check, so this is the old cover file removed at the end.
        val coverImageName = item.coverImageName

        // Sets the saved image as the bag's cover. Only exactly one changed row counts as success;
        // otherwise an error shows and the old cover file stays.
        if ( repository.dao.updateCover(
                id = state as? Long ?: return,
                coverName = path ?: return
            ) != 1
        ) {
            withContext(Dispatchers.Main){
                alterProfileErrorToast(fragment)
            }
            return
        }

        withContext(Dispatchers.Main){
            alterProfileSuccessToast(fragment)
        }

        ImageSelectionUtil.deleteImageFile(coverImageName,true)
    }
}
