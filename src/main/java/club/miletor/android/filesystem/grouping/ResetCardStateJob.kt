/*
 * Runs two blocking database operations on the fragment's current doc management id, with
 * ParamBinder codes 4 and then 5. It then shows a success toast.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ParamBinder

class ResetCardStateJob(
    private val fragment: CardBagMemoryFragment
) {
    suspend fun run() {
        val firstRepository = fragment.viewModel.fmSystemRepository
        val entity = fragment.docManagement ?: return
        performBlocking(
            (firstRepository.dao as FmSystemDao_Impl).db,
            false,
            true,
            ParamBinder(entity.id, 4.toByte())
        )

        val secondRepository = fragment.viewModel.fmSystemRepository
        // docManagement is read again here. If it has become null since the first operation, the
        // job ends before the second operation and no toast appears.
        val currentEntity = fragment.docManagement ?: return
        performBlocking(
            (secondRepository.dao as FmSystemDao_Impl).db,
            false,
            true,
            ParamBinder(currentEntity.id, 5.toByte())
        )

        // The thread switches to Dispatchers.Main because showing a toast is UI work.
        withContext(Dispatchers.Main) {
            PopupDialogManage.showToast(
                fragment.getString(R.string.alter_profile_success)
            )
        }
    }
}
